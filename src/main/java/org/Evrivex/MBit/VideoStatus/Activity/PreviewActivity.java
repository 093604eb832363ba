/*
 * Reads the video and webm locations from the starting intent into static fields, plays the video
 * in a loop in a full-screen window, and opens ImageSelectActivity from the select button. Later
 * screens read these statics without extras. Each new preview overwrites both of them, and a
 * missing extra leaves null.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import c.g.b.b.a.d_2;
import c.g.b.b.a.e_2;
import c.g.b.b.a.f_2;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.ads.FacebookBannerLoader;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * Plays the chosen video and leads on to the photo picker. The chosen video and its webm stay here
 * as the template VideoCreatorActivity lays over the photos.
 */
public class PreviewActivity extends AppCompatActivity {

    public static String videoUrl;
    /**
     * Null when the intent has no "webmUrl"; VideoCreatorActivity then renders the photos without
     * a template.
     */
    public static String webmUrl;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);

        videoUrl = getIntent().getStringExtra("videoUrl");
        webmUrl = getIntent().getStringExtra("webmUrl");

        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setRepeatMode(1);
        // Playback starts only once the video is prepared, from this callback.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoView.start();
            }
        });

        findViewById(R.id.btnSelectPhotos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new picker, and the static URLs stay set for the screens after
                // it.
                startActivity(new Intent(PreviewActivity.this, ImageSelectActivity.class));
            }
        });

        loadBanner();
    }

    // An AdMob banner in the ad slot; FacebookBannerLoader shows it or falls back to Facebook's.
    public void loadBanner() {
        // The banner is placed in adLayout and gets its listener before the load request below.
        RelativeLayout adLayout = findViewById(R.id.adLayout);
        f_2 adMobBanner = new f_2(this);
        adMobBanner.setAdUnitId(AppController.bannerAdUnitId);
        adMobBanner.setAdSize(e_2.a(this, 320));
        adLayout.addView(adMobBanner);
        adMobBanner.setAdListener(new FacebookBannerLoader(adMobBanner, adLayout, this, (CardView) findViewById(R.id.adsroot)));
        adMobBanner.a(new d_2.a_2().a());
    }
}
