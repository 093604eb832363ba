/*
 * Progress dialog that replaces the default progress UI with a custom layout and stretches its
 * window to the full screen size.
 */
package app.gallery;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import org.Evrivex.MBit.VideoStatus.R;

public final class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_progress_dialog);
        // This must run after setContentView, because the dialog window has to exist before its
        // size can be set to fill the screen.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    }

}
