/*
 * Handles a successful Volley JSON response for Exit_Activity by closing the progress dialog and
 * passing the response object to the activity's parseAppList.
 */
package app.video;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.Evrivex.MBit.VideoStatus.Activity.Exit_Activity;
import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {
    public final Exit_Activity activity;
    public final ProgressDialog dialog;

    public JsonResponseListener(Exit_Activity aActivity, ProgressDialog aDialog) {
        activity = aActivity;
        dialog = aDialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The dialog is dismissed before the activity parses the response.
        dialog.dismiss();
        activity.parseAppList(response);
    }
}
