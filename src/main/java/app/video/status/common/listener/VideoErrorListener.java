/*
 * Volley calls onErrorResponse when the request fails. The activity is kept only to build the
 * toast and to read its string resource.
 */
package app.video.status.common.listener;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoListActivity;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * A failed template list request dismisses the progress dialog and says the server failed.
 */
public class VideoErrorListener implements Response.ErrorListener {

    public final Mbit_VideoListActivity activity;

    public VideoErrorListener(Mbit_VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The static dialog is set by AppUtils.showProgressDialog; if that never ran, this throws
        // on null.
        AppUtils.progressDialog.dismiss();
        Toast.makeText(activity, activity.getResources().getString(R.string.strServerError), Toast.LENGTH_SHORT).show();
    }
}
