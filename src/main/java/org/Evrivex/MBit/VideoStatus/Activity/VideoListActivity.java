/*
 * Shows a shuffled grid of videos for one category, fetched from a remote web service, and opens a
 * preview screen when a video is tapped. onCreate reads the category, ad type and video type from
 * the launching intent, starts a native banner and one of two interstitials, and configures the
 * grid. It then calls loadVideos. loadVideos builds the request path from videoType and the
 * category, parses the JSON reply into VideoItem2 objects with absolute URLs, and attaches a new
 * VideoGridAdapter. A progress dialog stays up from the request until the reply or the failure has
 * been handled.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import c.g.b.b.a.b_2;
import c.g.b.b.a.d_2;
import c.g.b.b.a.i_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import okhttp3.ResponseBody;

import app.video.status.core.adapter.VideoGridAdapter;
import app.video.status.core.model.VideoItem2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent extras; videoType also picks the request path in
     * loadVideos and becomes a path segment of every item URL.
     */
    public String category, adType, videoType;
    /**
     * Points to this activity. It is assigned in onCreate before any method here passes it to
     * dialogs, toasts, ads or intents.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public VideoGridAdapter adapter;

    /**
     * Backing list for the grid; loadVideos clears and refills it, and the click handler indexes
     * into it by adapter position.
     */
    public ArrayList<VideoItem2> videoList = new ArrayList<>();

    /**
     * Creates an i_2 for this activity, hands it AppController.interstitialAdUnitId and a request
     * built through d_2.a_2, and registers a b_2 listener. Only the listener's d callback does
     * anything: when interstitialAd.a() returns true it calls interstitialAd.a.c(). Only
     * Resources.NotFoundException is caught here, so any other exception reaches onCreate.
     */
    public void showAdmobInterstitial() {

        try {

            final i_2 interstitialAd = new i_2(activity);
            interstitialAd.a(AppController.interstitialAdUnitId);
            // The next call receives the built request's a field, not the request object itself.
            d_2 adRequest = new d_2.a_2().a();
            interstitialAd.a.a(adRequest.a);
            interstitialAd.a(new b_2() {
                @Override
                public void I() {
                }

                @Override
                public void a(int errorCode) {
                }

                @Override
                public void a() {
                }

                @Override
                public void c() {
                }

                @Override
                public void d() {
                    if (interstitialAd.a()) {
                        interstitialAd.a.c();
                    }
                }

                @Override
                public void e() {
                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Requests a native banner for AppController.fbNativePlacementId and, once it loads, renders
     * it at the HEIGHT_100 size into the mRelativeFBAdmob container. onError is empty, so a failed
     * load leaves the container empty.
     */
    public void loadFacebookNativeBanner() {

        try {

            // Final so the anonymous listener can add the rendered view to it when the load
            // completes later.
            final RelativeLayout adContainer = findViewById(R.id.mRelativeFBAdmob);

            final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppController.fbNativePlacementId);

            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    View adView = NativeBannerAdView.render(VideoListActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                    adContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // The listener is registered before loadAd so that onAdLoaded is in place when the
            // result arrives.
            nativeBannerAd.loadAd();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the list and shows the progress dialog right away, then enqueues the request; the
     * grid is filled only when the callback runs. Each path through the callback dismisses
     * AppUtils.progressDialog.
     */
    public void loadVideos(final String categoryName) {

        // Clearing first stops a repeated call from appending a second copy of the results.
        videoList.clear();

        AppUtils.showProgressDialog(activity);

        String videoUrl;
        videoUrl = AppController.defaultText + "/";
        // Only the exact value "spectrum" picks the spectrum path; any other videoType, including
        // a different letter case, uses the lyrical path. Example: category "love" gives
        // defaultText + "/" + spectrumVideoUrl + "love".
        if (videoType.equals("spectrum")) {
            videoUrl = videoUrl + SplashActivity.spectrumVideoUrl + categoryName;
        } else {
            videoUrl = videoUrl + SplashActivity.lyricalVideoUrl + categoryName;
        }

        // Calling remote webservice to get video list
        SplashActivity.apiService.fetchCategoryList(videoUrl, categoryName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    // try getting response from server
                    String stringResponse = response.body().string();

                    // convert response to JSON object
                    final JSONObject jsonObject = new JSONObject(stringResponse);
                    // optJSONArray returns null when "data" is missing or is not an array; the
                    // length call below then throws, and the catch block reports a server error.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        // An element that is not an object makes optJSONObject return null, so the
                        // next optString throws and the load ends in the catch block without
                        // attaching an adapter.
                        JSONObject activityObject = jsonArray.optJSONObject(i);

                        // getting data from JSON object
                        String videoId = activityObject.optString("id");
                        String video = activityObject.optString("videourl");
                        String video_thumbUrl = activityObject.optString("thumburl");
                        String videoWebmUrl = activityObject.optString("webm");
                        String videoSize = activityObject.optString("videosize");

                        // A single space as the pattern matches only literal spaces, so "my
                        // clip.mp4" becomes "my%20clip.mp4"; no other character is escaped.
                        video = video.replaceAll(" ", "%20");
                        video_thumbUrl = video_thumbUrl.replaceAll(" ", "%20");
                        videoWebmUrl = videoWebmUrl.replaceAll(" ", "%20");

                        // adding video items to video list
                        VideoItem2 videoItem = new VideoItem2();
                        // Item URLs follow defaultText/videoType/category/file. For example,
                        // videoType "spectrum", category "love" and file "a.mp4" give defaultText
                        // + "/spectrum/love/a.mp4". A missing key yields an empty string from
                        // optString, so the URL ends in a slash.
                        videoItem.videoUrl = AppController.defaultText + "/" + videoType + "/" + categoryName + "/" + video;
                        videoItem.thumbUrl = AppController.defaultText + "/" + videoType + "/" + categoryName + "/" + video_thumbUrl;
                        videoItem.webmUrl = AppController.defaultText + "/" + videoType + "/" + categoryName + "/" + videoWebmUrl;

                        videoList.add(videoItem);

                    }

                    /**
                     * Shuffling videos list
                     */

                    Collections.shuffle(videoList);

                    /**
                     * Initializing recyclerView adapter; a click opens the video preview
                     */

                    adapter = new VideoGridAdapter(activity, videoList, adType, (view, position) -> {

                        // position indexes the shuffled videoList, so the click matches the tapped
                        // cell only while the adapter shows items in that list's order.
                        Intent movieIntent = new Intent(activity, PreviewActivity.class);
                        // PreviewActivity receives the mp4 and webm URLs under these two keys; the
                        // thumbnail URL is not passed on.
                        movieIntent.putExtra("videoUrl", videoList.get(position).videoUrl);
                        movieIntent.putExtra("webmUrl",videoList.get(position).webmUrl);
                        startActivity(movieIntent);

                    });

                    // A new adapter replaces any previous one, so each load rebuilds the whole
                    // grid.
                    recyclerView.setAdapter(adapter);

                    // dismissing progress dialog
                    AppUtils.progressDialog.dismiss();

                } catch (Exception e) {

                    // Reached for a null or unreadable body, malformed JSON or a missing "data"
                    // array. The dialog is closed before the toast is shown.
                    AppUtils.progressDialog.dismiss();
                    Toast.makeText(activity, getResources().getString(R.string.strServerError), Toast.LENGTH_SHORT).show();
                    System.out.println("Errr...1-->" + e.toString());

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Retrofit calls this for network-level failures such as no connection. HTTP error
                // statuses go to onResponse instead, where the null body ends in the catch block.
                AppUtils.progressDialog.dismiss();
                Toast.makeText(activity, getResources().getString(R.string.strServerError), Toast.LENGTH_SHORT).show();
                System.out.println("Errr...2-->" + t.toString());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_list);

        // Must be set before the ad loaders and loadVideos below, which all use it.
        activity = VideoListActivity.this;

        // get category, ad type and video type from the intent
        Bundle data = getIntent().getExtras();
        // The launching intent must carry these extras: a missing bundle, adType or video_type
        // makes getString, adType.equals or videoType.equals throw.
        category = data.getString("category");
        adType = data.getString("adType");
        videoType = data.getString("video_type");

        loadFacebookNativeBanner();

        // "Facebook" selects the AdMob interstitial. Any other value loads the Facebook
        // interstitial. The banner above loads for both.
        if (adType.equals("Facebook")) {
            showAdmobInterstitial();
        } else {
            loadFacebookInterstitial();
        }

        // The category string is logged as the screen name.
        AppUtils.logScreen(activity, category);

        /**
         * Set up recycler view with an 8-span grid: every seventh item
         * spans the full width, all others take half of it
         */

        recyclerView = findViewById(R.id.rvVideoData);
        // Eight spans let a cell take 4 (half width) or 8 (full width). Example: positions 0–5
        // fill three rows of two, position 6 fills a row alone, then 7–12 pair up and 13 is full
        // width.
        layoutManager = new GridLayoutManager(getApplicationContext(), 8);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return position % 7 == 6 ? 8 : 4;
            }
        });
        // The layout manager is attached here, before loadVideos, whose callback sets the adapter.
        recyclerView.setLayoutManager(layoutManager);

        loadVideos(category);

    }

    /**
     * Creates a Facebook interstitial for AppController.fbRewardedPlacementId and shows it as soon
     * as onAdLoaded fires. Errors and the other callbacks are ignored, so a failed load shows
     * nothing, and any exception during setup is printed and swallowed.
     */
    public void loadFacebookInterstitial() {

        try {

            final InterstitialAd interstitialAd = new InterstitialAd(activity, AppController.fbRewardedPlacementId);

            interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

            });

            interstitialAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
