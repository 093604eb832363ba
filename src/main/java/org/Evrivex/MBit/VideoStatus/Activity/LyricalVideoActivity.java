/*
 * Shows a grid of lyrical videos fetched from a server for one category, and lets the user open a
 * single video in the preview screen or a whole category in the video list screen. onCreate wires
 * ten category tiles to this class's click handler, sets up a grid with two items per row and
 * every seventh item spanning the full row, and loads the love category. loadVideos builds the
 * request URL from AppController and SplashActivity statics, parses the JSON response into
 * VideoItem2 objects, shuffles them and installs a new adapter on each response. A progress dialog
 * is shown before each request and dismissed on success, parse failure or network failure. A
 * native banner ad is added to a container once it loads.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import okhttp3.ResponseBody;

import app.video.status.core.adapter.VideoGridAdapter;

import app.gallery.CategoryService;
import app.gallery.RetrofitClient;
import app.gallery.VisualStyle;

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

public class LyricalVideoActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    /**
     * One tile per category; each opens VideoListActivity for its category through onClick.
     */
    public LinearLayout loveLayout, birthdayLayout, punjabiLayout, englishLayout, sadLayout, gujaratiLayout,
            tamilLayout, festivalLayout, hindiLayout, devotionalLayout;

    /**
     * Backs the grid and is indexed by adapter position on click, so it must hold exactly what the
     * current adapter shows.
     */
    public ArrayList<VideoItem2> videos = new ArrayList<>();
    /**
     * Read from the video_type extra and used as a path segment in every item URL; if the extra is
     * absent it is null and concatenates as the text null.
     */
    public String videoCategory;
    public RecyclerView videoList;
    public VideoGridAdapter videoAdapter;
    /**
     * Shared by all tile clicks; every matched case builds a fresh intent before the common send
     * code runs.
     */
    public Intent videoIntent;
    public GridLayoutManager gridManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lyrical_video);

        activity = this;
        CategoryService apiService = RetrofitClient.getClient().create(CategoryService.class);
        videoCategory = getIntent().getStringExtra("video_type");
        loadNativeBannerAd();
        AppUtils.logScreen(activity, getResources().getString(R.string.lyricalVideos));
        // Sets the shared static currentItem to the lyrical style before any video is opened.
        AppController.currentItem = VisualStyle.LYRICAL;
        loveLayout = findViewById(R.id.llLove);
        birthdayLayout = findViewById(R.id.llBirthday);
        punjabiLayout = findViewById(R.id.llPunjabi);
        englishLayout = findViewById(R.id.llEnglish);
        gujaratiLayout = findViewById(R.id.llGujarati);
        tamilLayout = findViewById(R.id.llTamil);
        sadLayout = findViewById(R.id.llSad);
        festivalLayout = findViewById(R.id.llFestival);
        hindiLayout = findViewById(R.id.llHindi);
        devotionalLayout = findViewById(R.id.llDevotional);
        
        videoList = findViewById(R.id.rvVideoData);

        loveLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        punjabiLayout.setOnClickListener(this);
        englishLayout.setOnClickListener(this);
        gujaratiLayout.setOnClickListener(this);
        tamilLayout.setOnClickListener(this);
        sadLayout.setOnClickListener(this);
        festivalLayout.setOnClickListener(this);
        hindiLayout.setOnClickListener(this);
        devotionalLayout.setOnClickListener(this);
        
        // Eight spans per row: each item takes four, so two share a row, except positions where
        // position mod 7 is 6, which take all eight. Positions 0 to 5 fill three rows, 6 fills a
        // row alone, then 7 to 12 pair up and 13 stands alone.
        gridManager = new GridLayoutManager(getApplicationContext(), 8);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position % 7 == 6) ? 8 : 4;
            }
        });
        videoList.setLayoutManager(gridManager);
        
        // The first load uses the love category; the tiles open other screens rather than
        // reloading this grid.
        loadVideos("love");
    }

    public void loadVideos(final String category) {
        // Cleared before the request starts, so the response only adds its own items.
        videos.clear();
        AppUtils.showProgressDialog(activity);
        // The category is appended directly after lyricalVideoUrl with no slash of its own; for
        // love the URL is defaultText, a slash, lyricalVideoUrl, then love.
        String url = AppController.defaultText + "/" + SplashActivity.lyricalVideoUrl + category;

        // Call a Get API
        Call<ResponseBody> call = SplashActivity.apiService.fetchCategoryList(url, category);
        // Retrofit runs the call in the background and, on Android, delivers onResponse and
        // onFailure on the main thread, which is why both touch views and dialogs directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any failure while parsing, such as a null body or a missing data array,
                    // which optJSONArray returns as null, lands in the catch below.
                    JSONObject object = new JSONObject(response.body().string());
                    JSONArray dataArray = object.optJSONArray("data");
                    VideoItem2 dataModal = null;
                    for (int i = 0; i < dataArray.length(); i++) {
                        dataModal = new VideoItem2();

                        JSONObject jsonObj = dataArray.optJSONObject(i);
                        String id = jsonObj.optString("id");
                        String videourl = jsonObj.optString("videourl");
                        String thumburl = jsonObj.optString("thumburl");
                        String webmVideourl = jsonObj.optString("webm");
                        String videosize = jsonObj.optString("videosize");

                        // Spaces become %20 so the file names can be joined into URLs; no other
                        // characters are escaped.
                        videourl = videourl.replaceAll(" ", "%20");
                        thumburl = thumburl.replaceAll(" ", "%20");
                        webmVideourl = webmVideourl.replaceAll(" ", "%20");

                        // Each URL is defaultText/videoCategory/category/file; with video_type
                        // lyrical, category love and a thumb named a b.jpg, the thumb becomes
                        // defaultText/lyrical/love/a%20b.jpg.
                        dataModal.thumbUrl = AppController.defaultText + "/" + videoCategory + "/" + category + "/" + thumburl;
                        dataModal.videoUrl = AppController.defaultText + "/" + videoCategory + "/" + category + "/" + videourl;
                        dataModal.webmUrl = AppController.defaultText + "/" + videoCategory + "/" + category + "/" + webmVideourl;

                        videos.add(dataModal);
                    }

                    // Randomize the list.
                    Collections.shuffle(videos);

                    // set recycler view
                    videoAdapter = new VideoGridAdapter(activity, videos, "Facebook", new VideoGridAdapter.VideoItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // Opens the preview for the tapped item with its mp4 and webm URLs;
                            // position indexes the shuffled list, which is the order the adapter
                            // was given.
                            Intent intent = new Intent(activity, PreviewActivity.class);
                            // The empty-string prefix turns a null videoUrl into the text null
                            // rather than a null extra.
                            intent.putExtra("videoUrl", "" + videos.get(position).videoUrl);
                            intent.putExtra("webmUrl", videos.get(position).webmUrl);
                            startActivity(intent);
                            Log.d("LyricalVideoActivity", "Data is = " + videos.get(position).videoUrl);
                        }
                    });
                    // A new adapter replaces the old one on every successful load.
                    videoList.setAdapter(videoAdapter);

                    // Cancel loading.
                    AppUtils.progressDialog.dismiss();
                } catch (Exception e) {
                    // Cancel loading.
                    AppUtils.progressDialog.dismiss();

                    // Parse errors and network failures show the same server-error toast.
                    Toast.makeText(activity, getResources().getString(R.string.strServerError), Toast.LENGTH_SHORT).show();
                    System.out.println("Errr...1-->" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable err) {
                // Cancel loading.
                AppUtils.progressDialog.dismiss();

                Toast.makeText(activity, getResources().getString(R.string.strServerError), Toast.LENGTH_SHORT).show();
                System.out.println("Errr...2-->" + err.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tiles pass Facebook and AdMob as adType in turn, in case order: love gets Facebook,
        // birthday AdMob, punjabi Facebook, and so on to devotional with AdMob.
        switch (view.getId()) {
            case R.id.llLove:

                AppUtils.fadeIn(loveLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "love");
                videoIntent.putExtra("adType", "Facebook");
                break;

            case R.id.llBirthday:
                AppUtils.fadeIn(birthdayLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "birthday");
                videoIntent.putExtra("adType", "AdMob");
                break;

            case R.id.llPunjabi:
                AppUtils.fadeIn(punjabiLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "punjabi");
                videoIntent.putExtra("adType", "Facebook");
                break;

            case R.id.llEnglish:
                AppUtils.fadeIn(englishLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "english");
                videoIntent.putExtra("adType", "AdMob");
                break;

            case R.id.llGujarati:
                AppUtils.fadeIn(gujaratiLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "gujarati");
                videoIntent.putExtra("adType", "Facebook");
                break;

            case R.id.llTamil:
                AppUtils.fadeIn(tamilLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "tamil");
                videoIntent.putExtra("adType", "AdMob");
                break;

            case R.id.llSad:
                AppUtils.fadeIn(sadLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "sad");
                videoIntent.putExtra("adType", "Facebook");
                break;

            case R.id.llFestival:
                AppUtils.fadeIn(festivalLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "festival");
                videoIntent.putExtra("adType", "AdMob");
                break;

            case R.id.llHindi:
                AppUtils.fadeIn(hindiLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "hindi");
                videoIntent.putExtra("adType", "Facebook");
                break;

            case R.id.llDevotional:
                AppUtils.fadeIn(devotionalLayout);
                videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("category", "devotional");
                videoIntent.putExtra("adType", "AdMob");
                break;

            default:
                // Unmatched ids return before the common send code, which would otherwise reuse
                // the previous intent or dereference a null one.
                return;
        }

        // Send intent
        videoIntent.putExtra("video_type", "lyrical");
        // Every tile sends video_type lyrical along with its category and adType.
        startActivity(videoIntent);
    }

    /**
     * Only Resources.NotFoundException is caught; other exceptions from creating or loading the ad
     * propagate to onCreate.
     */
    public void loadNativeBannerAd() {
        try {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.mRelativeFBAdmob);

            // Instantiate a NativeBannerAd object.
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
                    // On load a banner in the HEIGHT_100 layout is rendered and appended to the
                    // container; onError is empty, so nothing is added if loading fails.
                    adContainer.addView(NativeBannerAdView.render(LyricalVideoActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // Request an ad
            nativeBannerAd.loadAd();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
