package app.video;

import android.app.ProgressDialog;
import android.widget.Toast;

import c.b.b.q;
import c.b.b.u;

import org.Evrivex.MBit.VideoStatus.Activity.Exit_Activity;

public class ErrorResponseListener implements q.a_2 {
    public final Exit_Activity activity;
    public final ProgressDialog dialog;

    public ErrorResponseListener(Exit_Activity aActivity, ProgressDialog aDialog) {
        activity = aActivity;
        dialog = aDialog;
    }

    @Override
    public void a(u error) {
        // Every error, whatever its cause, dismisses the dialog and shows the same no-connection
        // message.
        dialog.dismiss();
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
    }
}
