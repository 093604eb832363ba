/*
 * onCreate shows a progress dialog and queues a GET for the app list, giving the dialog to both
 * response listeners. parseAppList turns such a response into two parallel lists and a new
 * AppListAdapter for the grid. At the same time it starts a Facebook native banner in the ad slot.
 * Back opens a yes/no dialog instead of closing the screen at once.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.ads.NativeBannerAd;

import app.ads.GoogleNativeBannerAdListener;
import app.gallery.BackPressListener;
import app.gallery.DismissFinishListener;
import app.video.AppListAdapter;
import app.video.ErrorResponseListener;
import app.video.ImageCache;
import app.video.JsonResponseListener;

import java.util.ArrayList;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists more apps from the content server with their icons. Leaving is confirmed in a dialog.
 */
public class Exit_Activity extends AppCompatActivity {

    /**
     * Appended to AppController.defaultText after a /, so it must not begin with one.
     */
    public static String appListPath = "api/apps";
    public GridView appGrid;
    /**
     * Parallel to appNames, at the same index; both only grow, so a second parseAppList call
     * appends duplicates.
     */
    public ArrayList<String> iconUrls = new ArrayList<>();
    public ArrayList<String> appNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        appGrid = findViewById(R.id.gvAppList);
        findViewById(R.id.btnExit).setOnClickListener(new BackPressListener(this));

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.show();
        // AppController.defaultText is the server root without its trailing /, as SplashActivity
        // sets it.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppController.defaultText + "/" + appListPath, null,
                new JsonResponseListener(this, dialog), new ErrorResponseListener(this, dialog));
        // Sent on the shared Volley queue kept by ImageCache.
        ImageCache.getInstance(this).requestQueue.add(request);

        // The native banner slot; on failure its listener falls back to Google's native ad and banners.
        AppUtils.nativeBannerAd = new NativeBannerAd(this, AppController.fbNativeBannerPlacementId);
        AppUtils.nativeBannerAd.setAdListener(new GoogleNativeBannerAdListener(this, (RelativeLayout) findViewById(R.id.adLayout), (CardView) findViewById(R.id.adsroot)));
        AppUtils.nativeBannerAd.loadAd();
    }

    // Icons go by URL to the adapter's first list, names to its second.
    public void parseAppList(JSONObject response) {
        JSONArray apps = response.optJSONArray("data");
        // A missing or non-array "data" gives null; the loop then adds nothing, and the grid is
        // set with an empty adapter.
        for (int i = 0; apps != null && i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            // Spaces are escaped, so an icon path "a b.png" becomes defaultText + "/a%20b.png".
            iconUrls.add(AppController.defaultText + "/" + app.optString("app_icon").replaceAll(" ", "%20"));
            appNames.add(app.optString("app_name"));
        }
        // A new adapter is set over the whole lists each time.
        appGrid.setAdapter(new AppListAdapter(this, iconUrls, appNames));
    }

    @Override
    public void onBackPressed() {
        // Inflated with no parent because the AlertDialog holds the view.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        // Yes goes to DismissFinishListener, which receives both the dialog and this activity; No
        // only closes the dialog.
        dialogView.findViewById(R.id.btnYes).setOnClickListener(new DismissFinishListener(dialog, this));
        dialogView.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
