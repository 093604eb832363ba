/*
 * Builds the ad view from the layout_admob_native_advanced_ad layout, fills it through
 * Mbit_VideoListActivity.populateAdView and puts it into the container. Subclasses change only the
 * video callback, by overriding videoCallback.
 */
package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import c.g.b.b.a.k;
import c.g.b.b.a.n.j_2;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoListActivity;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * Renders a loaded Google native ad into the slot's container, replacing what was there.
 */
public class NativeAdLoadedListener implements j_2.b_2 {

  public final Activity activity;

  public final RelativeLayout container;

  public NativeAdLoadedListener(Activity activity, RelativeLayout container) {
    this.activity = activity;
    this.container = container;
  }

  @Override
  public void a(j_2 nativeAd) {
    // Inflated without a parent, so the view is attached only by the addView call below.
    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_admob_native_advanced_ad, null);
    Mbit_VideoListActivity.populateAdView(nativeAd, adView);
    // Clearing first leaves exactly one view in the slot, even when a later ad arrives.
    container.removeAllViews();
    container.addView(adView);

    k videoController = nativeAd.h();
    // The callback is attached only when a() on the ad's h() result returns true.
    if (videoController.a()) {
      videoController.a(videoCallback());
    }
  }

  // The callbacks of the ad's video.
  public k.a_2 videoCallback() {
    return new NoOpAdCallback();
  }
}
