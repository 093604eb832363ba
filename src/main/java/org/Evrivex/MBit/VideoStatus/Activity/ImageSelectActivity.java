/*
 * Lets the user pick images for a video from device albums, shows the picks in a sliding bottom
 * panel, and then either starts the video creator or hands control back to the screen that opened
 * it. The selection itself lives in the shared AppController instance, so the count label and the
 * adapters all read from it and are refreshed after any change. Click handling for the clear
 * button and the three lists is given to callback objects built with this activity. The panel
 * reports its movement to this class, which swaps the default header view and toggles whether the
 * selected grid shows every item. Two ads are requested as the screen is created.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import c.g.b.b.a.b_2;
import c.g.b.b.a.d_2;
import c.g.b.b.a.i_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.video.ClearCallback;
import app.video.CountFooterCallback;
import app.video.CountUpdateCallback;
import app.video.ImageSelectClickListener;

import app.gallery.adapter.AlbumAdapter;
import app.gallery.adapter.FolderAdapter;
import app.gallery.adapter.SelectedImageAdapter;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.CommonData.ImageCreator.EmptyRecyclerView;
import org.Evrivex.MBit.VideoStatus.CommonData.ImageCreator.ExpandIconView;
import org.Evrivex.MBit.VideoStatus.CommonData.ImageCreator.VerticalSlidingPanel;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * Registered as the sliding panel's listener in onCreate, so the panel callbacks below run as the
 * user drags the panel or it snaps open or shut.
 */
public class ImageSelectActivity extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener {
    public Activity activity;
    public AppController appController;
    public ExpandIconView expandIconView;
    public RecyclerView albumList;
    public AlbumAdapter albumAdapter;
    public RecyclerView imageList;
    public FolderAdapter imageAdapter;
    public TextView countText;

    public VerticalSlidingPanel overviewPanel;
    public EmptyRecyclerView selectedImagesList;
    public View defaultPanel;
    public Button clearButton;
    public SelectedImageAdapter selectedAdapter;
    /**
     * True when the launching intent carries the extra_from_preview key; only the key's presence
     * is checked, not its value. In this mode, done and back return RESULT_OK instead of starting
     * the creator or wiping the selection.
     */
    public boolean fromPreview = false;
    /**
     * Set on every pause so the next resume re-reads the shared selection; it stays false through
     * the first resume after onCreate, which has already drawn the current count.
     */
    public boolean pendingRefresh = false;
    /**
     * Loaded in onCreate and shown, if ready, only from the done action.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // Back first collapses an open panel, so one press closes the overview and a second press
        // leaves the screen.
        if (this.overviewPanel.isExpanded()) {
            this.overviewPanel.collapsePanel();
            return;
        }
        if (this.fromPreview) {
            // The caller keeps the selection it already has.
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Leaving normally drops the cached album bucket ids and resets the shared controller, so
        // the next visit starts with no selection.
        AppController.cachedBucketIds.clear();
        appController.reset();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must follow the two window calls above, because requesting a window feature after the
        // content is set throws.
        setContentView(R.layout.activity_image_select);

        activity = this;
        loadFacebookInterstitial();
        loadAdmobInterstitial();
        AppUtils.logScreen(activity, getResources().getString(R.string.selectImage));
        // Static shared instance; every count and refresh in this class reads its selected items.
        appController = AppController.instance;

        if (getIntent().hasExtra("extra_from_preview")) {
            fromPreview = true;
        }

        countText = findViewById(R.id.tvImageCount);
        expandIconView = findViewById(R.id.mExpandIconView);
        albumList = findViewById(R.id.mRecyclerViewAlbum);
        imageList = findViewById(R.id.mRecyclerViewImageAlbum);
        selectedImagesList = findViewById(R.id.rvSelectedImagesList);
        overviewPanel = findViewById(R.id.overview_panel);
        overviewPanel.setEnableDragViewTouchEvents(true);
        overviewPanel.setDragView(findViewById(R.id.mRelativeLayout_panle_header));
        overviewPanel.setPanelSlideListener(this);
        defaultPanel = findViewById(R.id.mLinearLayoutDefault_Panel);
        clearButton = findViewById(R.id.btnClear);

        albumAdapter = new AlbumAdapter(this);
        imageAdapter = new FolderAdapter(this);
        selectedAdapter = new SelectedImageAdapter(this);

        albumList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), OrientationHelper.VERTICAL, false));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(albumAdapter);

        // Album images show in three columns, and the selected-images grid below uses the same
        // three-column layout.
        imageList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setAdapter(imageAdapter);

        selectedImagesList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        selectedImagesList.setItemAnimator(new DefaultItemAnimator());
        selectedImagesList.setAdapter(selectedAdapter);
        selectedImagesList.setEmptyView(findViewById(R.id.mLinearLayoutList_Empty));

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Label format is Image(n); with two images already chosen it reads Image(2).
        countText.setText("Image(" + String.valueOf(appController.getSelectedItems().size()) + ")");

        clearButton.setOnClickListener(new ImageSelectClickListener(ImageSelectActivity.this));
        albumAdapter.itemClickListener = new ClearCallback(ImageSelectActivity.this);
        imageAdapter.itemClickListener = new CountFooterCallback(ImageSelectActivity.this);
        selectedAdapter.itemClickListener = new CountUpdateCallback(ImageSelectActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_imagselection, menu);
        // In preview mode the clear item is taken out of the menu, so the selection handed in
        // cannot be wiped from the menu.
        if (fromPreview)
            menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_done: {
                // The video needs at least three images; with two selected the toast appears and
                // the screen stays open.
                if (appController.getSelectedItems().size() < 3)
                    Toast.makeText(ImageSelectActivity.this, "Select atleast 3 images to create video.", Toast.LENGTH_SHORT).show();
                else {
                    if (fromPreview) {
                        setResult(RESULT_OK);
                        finish();
                        // Returning false here skips the super call at the end of the method.
                        return false;
                    }
                    // In the normal flow the creator screen is started and this one finished, so
                    // back from the creator does not return here.
                    Intent intent = new Intent(this, VideoCreatorActivity.class);
                    startActivity(intent);
                    finish();

                    // The ad is shown only when AppUtils.shouldShowInterstitial() is true and the ad
                    // has finished loading, after the creator screen was started.
                    if (AppUtils.shouldShowInterstitial() && interstitialAd.isAdLoaded()) {
                        // Show the interstitial ad
                        interstitialAd.show();
                    }
                }
                break;
            }
            case R.id.menu_clear: {
                // Empties the shared selection and refreshes both grids.
                clearSelection();
                break;
            }
            case android.R.id.home:
                // The up arrow goes through the same back logic, including the panel collapse and
                // the selection reset.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (expandIconView != null) {
            expandIconView.setSlideFraction(slideOffset, false);
        }
        // Offsets at or above 0.005 show the default panel and smaller ones hide it; a panel
        // dragged to 0.3 shows it, and one back at 0.0 hides it.
        if (slideOffset >= 0.005F) {
            if (defaultPanel != null && defaultPanel.getVisibility() != View.VISIBLE) {
                defaultPanel.setVisibility(View.VISIBLE);
            }
        } else {
            if (defaultPanel != null && defaultPanel.getVisibility() == View.VISIBLE) {
                defaultPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPanelCollapsed(View panel) {
        if (this.defaultPanel != null) {
            this.defaultPanel.setVisibility(View.VISIBLE);
        }

        // Collapsing clears the adapter's showAll flag and expanding sets it; notifyDataSetChanged
        // makes the adapter rebind every row with the new value.
        this.selectedAdapter.showAll = false;
        this.selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelExpanded(View panel) {
        if (this.defaultPanel != null) {
            this.defaultPanel.setVisibility(View.GONE);
        }

        this.selectedAdapter.showAll = true;
        this.selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    @Override
    public void onPanelShown(View panel) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the shared selection as possibly stale, so onResume redraws the label and both
        // grids.
        pendingRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;

            countText.setText("Image(" + String.valueOf(appController.getSelectedItems().size()) + ")");
            imageAdapter.notifyDataSetChanged();
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only Resources.NotFoundException is caught, so any other exception raised while building or
     * loading the ad propagates out of onCreate.
     */
    public void loadAdmobInterstitial() {
        try {
            final i_2 interstitial = new i_2(activity);
            interstitial.a(AppController.interstitialAdUnitId);
            d_2 request = new d_2.a_2().a();
            interstitial.a.a(request.a);

            // Set the ad listener.
            interstitial.a(new b_2() {
                public void I() {
                }

                public void a() {
                }

                public void a(int i) {
                }

                public void c() {
                }

                public void d() {
                    if (interstitial.a()) {
                        interstitial.a.c();
                    }
                }

                public void e() {
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void clearSelection() {
        // Removes from the last index down so each removal leaves the lower indices in place; with
        // three items it removes index 2, then 1, then 0.
        for (int i = appController.getSelectedItems().size() - 1; i >= 0; i--)
            appController.removeItem(i);

        countText.setText("0");

        // Both adapters rebind so their rows reflect the emptied selection.
        selectedAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    public void loadFacebookInterstitial() {
        try {
            // Instantiate an InterstitialAd object.
            interstitialAd = new InterstitialAd(activity, AppController.fbRewardedPlacementId);

            // Every listener callback is empty; readiness is checked only by polling isAdLoaded in
            // the done action.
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
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // Loading runs in the background; if it has not finished when done is tapped, no ad is
            // shown. Any exception here is only printed.
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
