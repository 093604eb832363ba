/*
 * Lists video templates fetched from a server in a grid, and when showDownloadDialog is given a
 * list position, downloads that item's zip, extracts it into the app folder and opens the preview
 * screen. onCreate must run first: it sets the static path fields that the download callbacks
 * read, and it starts the request whose listeners receive this activity. The download dialog also
 * hosts a native ad, tried first through AdMob; AdMob's failure callback hands the same dialog to
 * the Facebook native ad loader. Ad errors are caught inside the ad methods, so the dialog is
 * still shown when an ad cannot load.
 */
package org.Evrivex.MBit.VideoStatus.EvriVex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.u.y;

import c.f.i_2;
import c.g.b.b.a.d_2;
import c.g.b.b.a.k;
import c.g.b.b.a.n.c_2;
import c.g.b.b.a.n.j_2;
import c.g.b.b.f.a.d3;
import c.g.b.b.f.a.h22;
import c.g.b.b.f.a.i9;
import c.g.b.b.f.a.j12;
import c.g.b.b.f.a.m3;
import c.g.b.b.f.a.o22;
import c.g.b.b.f.a.w0;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.video.status.common.adapter.VideoAdapter;
import app.video.status.common.listener.VideoErrorListener;
import app.video.status.common.listener.VideoResponseListener;
import app.video.status.common.model.VideoItem;
import app.gallery.VisualStyle;
import app.video.ImageCache;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;

import org.Evrivex.MBit.VideoStatus.Activity.SplashActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;

public class Mbit_VideoListActivity extends AppCompatActivity {

    // Video Data
    public RecyclerView videoList;
    /**
     * Eight columns; the span lookup set in onCreate gives each cell four or eight of them.
     */
    public GridLayoutManager gridLayoutManager;
    public VideoAdapter videoAdapter;
    /**
     * Indexed by the adapter position passed to showDownloadDialog, so it must hold the item at
     * that position when the dialog's callbacks run.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();
    /**
     * These static paths are rebuilt on every onCreate, all under the same folder, and every
     * download reuses the one file name, so each new zip overwrites the last.
     */
    public static String zipDirPath;
    public static String zipFileName;
    public static String zipFilePath;
    public static String appFolderPath;
    public File zipDirectory;

    // Download Video Data
    public ProgressDialog downloadProgressDialog;

    // Native Ad Data
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full Screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before setContentView, or Android throws when the
        // content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_mbit_video_list);

        activity = this;

        // Actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Musical Bit Videos");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves exactly like the system back key.
                onBackPressed();
            }
        });

        // Init
        AppController.currentItem = VisualStyle.EVRIVEX;
        // With an app name of "Demo", the folder is /storage/emulated/0/Demo/ZIP/, the zip is
        // /storage/emulated/0/Demo/ZIP/video.zip, and extraction goes to
        // /storage/emulated/0/Demo/.
        zipDirPath = "/storage/emulated/0/" + this.getResources().getString(R.string.app_name) + "/ZIP/";
        zipFileName = "video.zip";
        zipFilePath =  "/storage/emulated/0/" + this.getResources().getString(R.string.app_name) + "/ZIP/video.zip";
        appFolderPath =  "/storage/emulated/0/" + this.getResources().getString(R.string.app_name) + "/";
        zipDirectory = new File(zipDirPath);
        // mkdirs also creates the missing app folder above ZIP, which extractAll later writes
        // into.
        if (!zipDirectory.exists()) {
            zipDirectory.mkdirs();
        }

        videoList = (RecyclerView) findViewById(R.id.rv_evrivex_videos);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every seventh cell spans the full row and the rest take half, so positions 0 to
                // 5 fill three rows of two and position 6 gets a row alone; position 13 gives 13 %
                // 7 == 6 and is full width again.
                return ((position % 7) == 6) ? 8 : 4;
            }
        });
        videoList.setLayoutManager(gridLayoutManager);

        // Cleared before the request goes out, so items from an earlier load are not kept.
        videoItems.clear();

        AppUtils.showProgressDialog(activity);

        // A POST for a JSON array with no request body; the response and error listeners each
        // receive this activity.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, AppController.defaultText + "/" + SplashActivity.videoPhpPath
                , null, new VideoResponseListener(Mbit_VideoListActivity.this), new VideoErrorListener(Mbit_VideoListActivity.this));

        ImageCache.getInstance(this).requestQueue
                .add(jsonArrayRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only id 0 produces a dialog: a horizontal bar from 0 to 100 that cannot be cancelled and
        // is shown before being returned; any other id returns null.
        switch (id) {
            case 0:
                downloadProgressDialog = new ProgressDialog(this);
                downloadProgressDialog.setMessage("Downloading file. Please wait...");
                downloadProgressDialog.setIndeterminate(false);
                downloadProgressDialog.setMax(100);
                downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                downloadProgressDialog.setCancelable(false);
                downloadProgressDialog.show();
                return downloadProgressDialog;
            default:
                return null;
        }
    }

    /**
     * Builds the dialog, starts the download of videoItems.get(pos).videoUrl into zipDirPath under
     * zipFileName, loads an ad into the dialog, then shows it; pos must be a valid index into
     * videoItems.
     */
    public void showDownloadDialog(final int pos) {
        final Dialog downloadDialog = new Dialog(Mbit_VideoListActivity.this);
        downloadDialog.setContentView(R.layout.layout_dialog_download);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(downloadDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT width stretches the dialog across the screen instead of wrapping its
        // content.
        downloadDialog.getWindow().setAttributes(lp);

        final TextView percentageText = (TextView)downloadDialog.findViewById(R.id.tvPercentage);
        final ProgressBar downloadProgressBar = (ProgressBar)downloadDialog.findViewById(R.id.progressBar);
        downloadProgressBar.setProgress(0);
        downloadProgressBar.setMax(100);
        // Stretches the bar three times taller so the progress is easy to see.
        downloadProgressBar.setScaleY(3f);

        // Download the zip of the selected video into the ZIP folder
        c.f.p.d_2 requestBuilder = new c.f.p.d_2(videoItems.get(pos).videoUrl, zipDirPath, zipFileName);
        c.f.p.a_2 prDownloader = new c.f.p.a_2(requestBuilder);
        prDownloader.k = new c.f.d_2() {
            @Override
            public void a(i_2 progress) {
                // With no content length the total is unknown, and no percentage can be shown.
                if (progress.c_4 <= 0) {
                    return;
                }
                // The 100L keeps the multiplication in long arithmetic; with b at 250 and c_4 at
                // 1000 the result is 25, shown as "25 %".
                long lProgress = (progress.b * 100L) / progress.c_4;
                System.out.println(lProgress);
                percentageText.setText(lProgress+" %");
                downloadProgressBar.setProgress((int) lProgress);
            }
        };

        prDownloader.a(new c.f.b_2() {
            @Override
            public void a() {
                // The dialog is closed before extraction, so the progress view is gone even if
                // extraction fails.
                downloadDialog.dismiss();
                try {
                    ZipFile fileUnZipper = new ZipFile(zipFilePath);
                    if (fileUnZipper.isEncrypted()) {
                        fileUnZipper.setPassword("");
                    }
                    // Everything in the zip lands directly under appFolderPath, where the preview
                    // is expected to find it by videoName.
                    fileUnZipper.extractAll(appFolderPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing to preview: the zip is dropped, as after a good extraction.
                    new File(zipFilePath).delete();
                    Toast.makeText(getApplicationContext(), getString(R.string.strServerError), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only after a successful extraction; whether the delete works is only
                // logged, and the preview opens either way.
                File delZipFile = new File(zipFilePath);
                if(delZipFile.exists()){
                    if(delZipFile.delete()){
                        Log.d("SSSSSSS","File deleted" + zipFilePath);
                    } else{
                        Log.d("SSSSSSS","File NOT deleted" + zipFilePath);
                    }
                }

                // pos is captured from the outer call, so the name comes from whatever videoItems
                // holds at that index when the download finishes.
                openPreview(videoItems.get(pos).videoName);
            }

            @Override
            public void a(c.f.a_2 error) {
                // On a failed download the zip is left in place and no preview is opened.
                downloadDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.strServerError), Toast.LENGTH_SHORT).show();
            }
        });

        // Called before show(); the ad view is added to the dialog's container only when the ad's
        // load callback fires.
        loadAdmobAd(downloadDialog);

        downloadDialog.show();
    }

    /**
     * Removes the last four characters, assumed to be a dot and a three-letter extension:
     * "clip.mp4" becomes "clip"; null and the empty string both return null.
     */
    public static String stripExtension(String str) {
        if (str == null) return null;
        if (str.length() > 0) {
            return str.substring(0, str.length() - 4);
        }
        return null;
    }

    /**
     * finish() removes this list from the back stack, so leaving the preview does not return here.
     */
    public final void openPreview(String videoName) {
        // A new template starts with none of the last one's photos.
        Mbit_Preview_Activity.selectedImages.clear();
        Intent mIntent = new Intent(getApplicationContext(), Mbit_Preview_Activity.class);
        mIntent.putExtra("video_name", videoName);
        startActivity(mIntent);
        finish();
    }

    /**
     * Used only as the fallback when AdMob fails; renders a Facebook native ad into the dialog's
     * rlAdvertisement container.
     */
    public final void loadFacebookAd(final Dialog seperateDialog) {
        try {
            final RelativeLayout adContainer = (RelativeLayout) seperateDialog.findViewById(R.id.rlAdvertisement);
            final NativeAd nativeAd = new NativeAd(seperateDialog.getContext(), AppController.fbBannerPlacementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                            .setBackgroundColor(Color.LTGRAY)
                            .setTitleTextColor(Color.BLACK)
                            .setDescriptionTextColor(Color.DKGRAY)
                            .setButtonColor(Color.BLUE)
                            .setButtonTextColor(Color.WHITE);
                    View adView = NativeAdView.render(seperateDialog.getContext(), nativeAd, nativeAdViewAttributes);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 500);
                    // Full width and a fixed 500 pixels high, added to whatever the container
                    // already holds.
                    adContainer.addView(adView, params);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            // Any exception thrown while setting up or loading is swallowed without a log.
            nativeAd.loadAd();
        } catch (Exception e) {

        }
    }

    /**
     * Static bridge used by the AdMob failure callback to start the Facebook ad on the same
     * dialog.
     */
    public static void startFacebookAd(Mbit_VideoListActivity activity, Dialog seperateDialog){
        activity.loadFacebookAd(seperateDialog);
    }

    /**
     * Registers three callbacks in order (ad loaded, ad options, load failure), builds the loader,
     * then sends one request; each registration logs its own RemoteException and the next step
     * still runs.
     */
    public void loadAdmobAd(final Dialog seperateDialog){
        try {
            final RelativeLayout adContainer = (RelativeLayout) seperateDialog.findViewById(R.id.rlAdvertisement);
            y.a(activity, "context cannot be null");
            o22 adLoaderService = h22.j.b.a(activity, AppController.bannerAdUnitId, new i9());

            // Show the loaded native ad in the dialog
            j_2.b_2 nativeAdLoadedListener = new j_2.b_2() {
                @Override
                public void a(j_2 nativeAd) {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_admob_native_advanced_ad, null);
                    populateAdView(nativeAd, adView);
                    // removeAllViews keeps only one ad in the container even if the callback fires
                    // more than once.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            };
            try {
                adLoaderService.a(new m3(nativeAdLoadedListener));
            } catch (RemoteException e) {
                y.d("Failed to add google native ad listener", e);
            }

            c_2.a_2 nativeAdOptionsBuilder = new c_2.a_2();
            c.g.b.b.a.l.a_2 videoOptionsBuilder = new c.g.b.b.a.l.a_2();
            // This flag goes into the video options passed with the native ad options below.
            videoOptionsBuilder.a = true;
            nativeAdOptionsBuilder.e = videoOptionsBuilder.a();
            c_2 nativeAdOptions = nativeAdOptionsBuilder.a();
            try {
                adLoaderService.a(new w0(nativeAdOptions));
            } catch (RemoteException e) {
                y.d("Failed to specify native ad options", e);
            }

            // Fall back to the Facebook ad when AdMob fails to load
            c.g.b.b.a.b_2 adListener = new c.g.b.b.a.b_2() {
                @Override
                public void a(int errorCode) {
                    // Any AdMob failure code, whatever its value, switches this dialog to the
                    // Facebook ad.
                    startFacebookAd(Mbit_VideoListActivity.this, seperateDialog);
                }
            };
            try {
                adLoaderService.a(new j12(adListener));
            } catch (RemoteException e) {
                y.d("Failed to set AdListener.", e);
            }

            c.g.b.b.a.c_2 mAdLoader;
            try {
                mAdLoader = new c.g.b.b.a.c_2(activity, adLoaderService.j0());
            } catch (RemoteException e) {
                y.c("Failed to build AdLoader.", e);
                // When building the loader fails it is left null, and the call at the end of the
                // method then throws into the outer catch, so no request is sent.
                mAdLoader = null;
            }

            d_2.a_2 adRequestBuilder = new d_2.a_2();
            adRequestBuilder.a.a("YOUR_TEST_DEVICE_ID");
            mAdLoader.a(adRequestBuilder.a());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds each asset view from layout_admob_native_advanced_ad to the ad view, then fills each
     * one from the ad or hides it.
     */
    public static void populateAdView(j_2 nativeAd, UnifiedNativeAdView adView) {
        try {

            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            // The price and store views are registered with the ad view but given no content here.
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

            // Assets that are missing are hidden.
            if (nativeAd.b() == null) {
                // INVISIBLE rather than GONE keeps each missing asset's space, so the layout does
                // not shift between ads.
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.b());
            }

            if (nativeAd.c() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.c());
            }

            // The icon is read through a cast to d3, so this code relies on the loaded ad being of
            // that type.
            if (((d3) nativeAd).c_4 == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        ((d3) nativeAd).c_4.b_4);
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.f() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.f().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.a() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called after every asset view is set and filled, so the ad is attached to a complete
            // view.
            adView.setNativeAd(nativeAd);

            // Get the video controller for the ad.
            k videoController = nativeAd.h();

            // Only ads with video content get lifecycle callbacks.
            if (videoController.a()) {
                // Registers a callback that does nothing; it is added only when the controller's
                // a() returns true.
                videoController.a(new k.a_2() {
                    @Override
                    public void a() {
                    }
                });
            }
        }catch (Exception e){
            // Any failure here is printed and leaves the ad view partly filled, while the rest of
            // the dialog keeps working.
            e.printStackTrace();
        }
    }
}
