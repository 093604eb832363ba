package app.video.status.common.listener;

import com.android.volley.Response;

import app.video.status.common.adapter.VideoAdapter;
import app.video.status.common.model.VideoItem;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoListActivity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the server's template list into the screen's items and their adapter, whose taps start the
 * download, then dismisses the progress dialog.
 */
public class VideoResponseListener implements Response.Listener<JSONArray> {

    public final Mbit_VideoListActivity activity;

    public VideoResponseListener(Mbit_VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            JSONObject template = response.optJSONObject(i);
            String zipName = template.optString("videourl");
            VideoItem videoItem = new VideoItem();
            // The zip unzips into a folder named like the zip without its ".zip".
            videoItem.videoUrl = AppController.defaultText + "/templates/" + zipName.replaceAll(" ", "%20");
            videoItem.videoName = Mbit_VideoListActivity.stripExtension(zipName);
            activity.videoItems.add(videoItem);
        }
        activity.videoAdapter = new VideoAdapter(activity, activity.videoItems);
        activity.videoList.setAdapter(activity.videoAdapter);
        AppUtils.progressDialog.dismiss();
    }
}
