package app.gallery;

import android.app.Activity;
import android.view.View;

import b.b.k.k;

public final class DismissFinishListener implements View.OnClickListener {

    public final k dialog;
    public final Activity activity;

    public DismissFinishListener(k dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first, then finish, so the dialog closes before its host activity ends.
        dialog.dismiss();
        activity.finish();
    }
}
