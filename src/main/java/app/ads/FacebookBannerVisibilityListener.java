/*
 * Listener for a Facebook AdView that shows the view and the container when the ad loads and
 * ignores clicks and impressions.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public final class FacebookBannerVisibilityListener implements AdListener {

  public final RelativeLayout container;

  public final AdView adView;

  public FacebookBannerVisibilityListener(RelativeLayout container, AdView adView) {
    this.container = container;
    this.adView = adView;
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    // INVISIBLE rather than GONE keeps the container's layout space, and unlike
    // FacebookBannerListener the card is not touched.
    container.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAdLoaded(Ad ad) {
    adView.setVisibility(View.VISIBLE);
    container.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdClicked(Ad ad) {

  }

  @Override
  public void onLoggingImpression(Ad ad) {

  }
}
