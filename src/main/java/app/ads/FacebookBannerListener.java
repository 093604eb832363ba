/*
 * Final link for a Facebook AdView: a loaded ad shows the view and the container, an error hides
 * the container and the card, and clicks and impressions are ignored.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public final class FacebookBannerListener implements AdListener {

  public final AdView adView;

  public final RelativeLayout container;

  public final CardView cardView;

  public FacebookBannerListener(RelativeLayout container, CardView cardView, AdView adView) {
    this.container = container;
    this.cardView = cardView;
    this.adView = adView;
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    // No further ad source is tried from here; GONE also frees the layout space the banner took.
    container.setVisibility(View.GONE);
    cardView.setVisibility(View.GONE);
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
