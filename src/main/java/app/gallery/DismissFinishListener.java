/*
 * Click listener that closes the given dialog and then finishes the given activity. The dialog is
 * dismissed first so that it is not left attached to a window that is going away.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissFinishListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Activity activity;

    public DismissFinishListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
