package app.video;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.Evrivex.MBit.VideoStatus.Activity.Exit_Activity;
import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener {
    public final Exit_Activity activity;
    public final ProgressDialog dialog;

    public JsonResponseListener(Exit_Activity aActivity, ProgressDialog aDialog) {
        activity = aActivity;
        dialog = aDialog;
    }

    @Override
    public void onResponse(Object o) {
        // The response must be a JSONObject. The dialog is dismissed before the activity parses
        // it.
        JSONObject response = (JSONObject) o;
        dialog.dismiss();
        activity.parseAppList(response);
    }
}
