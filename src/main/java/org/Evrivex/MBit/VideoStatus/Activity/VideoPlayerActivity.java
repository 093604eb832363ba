/*
 * Plays one video, given as a path in the launching intent, and offers four share buttons for it.
 * onCreate loads a native ad only when a network is connected, starts an interstitial, and begins
 * playback once the player reports it is prepared. All four buttons are routed to onClick. onClick
 * builds an ACTION_SEND intent whose stream is the same path as a file URI, and sends it straight
 * to one app's package or, for the last button, through a system chooser.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;

public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    public VideoView videoView;
    /**
     * Comes from the "videoPath" extra. It is parsed as a URI for playback and wrapped in a File
     * for sharing.
     */
    public String videoPath;
    public LinearLayout whatsappButton, instagramButton, facebookButton, otherButton;
    public Activity currentActivity;
    /**
     * Rebuilt on each share click, so it holds only the most recent intent.
     */
    public Intent shareIntent;

    /**
     * Back closes the player.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_player);
        currentActivity = VideoPlayerActivity.this;

        /**
         * Load the native ad only when a network connection is available
         */

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // has to come before isConnected.
        boolean checkNetworkStatus = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        if (checkNetworkStatus) {
            try {

                // Any exception from the ad helper is printed and ignored, so the player setup
                // below still runs.
                AppUtils.loadNativeAd(VideoPlayerActivity.this, (RelativeLayout) findViewById(R.id.adLayout), (CardView) findViewById(R.id.adsroot));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs whatever the connectivity check above found.
        loadFacebookInterstitial();

        AppUtils.logScreen(currentActivity, getResources().getString(R.string.videoPlayer));

        // The intent must supply extras with "videoPath"; without a bundle the getString call
        // throws.
        Bundle data = getIntent().getExtras();
        videoPath = data.getString("videoPath");

        // initialising components
        videoView = findViewById(R.id.videoView);

        whatsappButton = findViewById(R.id.llWhatsapp);
        instagramButton = findViewById(R.id.llInstagram);
        facebookButton = findViewById(R.id.llFacebook);
        otherButton = findViewById(R.id.llOther);


        // Playback starts only in onPrepared, after the source set here has been prepared.
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setRepeatMode(1);
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.start();
            }


        });

        // setting up on click listener
        whatsappButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

        // All four buttons share this listener and are told apart by view id. Each branch attaches
        // the same file stream and a promotional text built from app_name and the package name.
        int viewId = view.getId();

        switch (viewId) {

            case R.id.llWhatsapp:

                /**
                 * WHATSAPP ONCLICK METHOD (SHARE)
                 */

                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                // Targeting one package skips the chooser. When that app is missing, startActivity
                // throws ActivityNotFoundException, which is caught below to show a toast.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "My First App " + getResources().getString(R.string.app_name) + " Download Now:\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp not installed.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.llInstagram:

                /**
                 * INSTAGRAM ONCLICK METHOD (SHARE)
                 */

                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                // Same flow as the WhatsApp branch, with Instagram's package and its own
                // not-installed message.
                shareIntent.setPackage("com.instagram.android");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "My First App " + getResources().getString(R.string.app_name) + " Download Now:\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Instagram not installed.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.llFacebook:

                /**
                 * FACEBOOK CLICK METHOD (SHARE)
                 */

                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                // Same flow again, targeting the Facebook app's package.
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "My First App " + getResources().getString(R.string.app_name) + " Download Now:\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Facebook not installed.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.llOther:

                /**
                 * SHARE VIA OTHER MEDIA
                 */

                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "My First App " + getResources().getString(R.string.app_name) + " Download Now:\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share to"));
                break;
        }

    }

    /**
     * Loads a Facebook interstitial for AppController.fbRewardedPlacementId and shows it from
     * onAdLoaded as soon as it arrives. A failed load is ignored and setup exceptions are printed.
     * It depends on currentActivity, which onCreate sets before calling this.
     */
    public void loadFacebookInterstitial() {

        try {

            final InterstitialAd interstitialAd = new InterstitialAd(currentActivity, AppController.fbRewardedPlacementId);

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
