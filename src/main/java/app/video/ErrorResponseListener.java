/*
 * Handles a failed Volley request for Exit_Activity by dismissing the progress dialog shown during
 * the request and showing a long toast about a missing internet connection.
 */
package app.video;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.Evrivex.MBit.VideoStatus.Activity.Exit_Activity;

public class ErrorResponseListener implements Response.ErrorListener {
    public final Exit_Activity activity;
    public final ProgressDialog dialog;

    public ErrorResponseListener(Exit_Activity aActivity, ProgressDialog aDialog) {
        activity = aActivity;
        dialog = aDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        // The error object is never read, so every kind of failure shows this same message.
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
    }
}
