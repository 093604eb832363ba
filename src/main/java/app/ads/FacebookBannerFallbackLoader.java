/*
 * Callback whose a(int) replaces whatever is in the container with a BANNER_HEIGHT_50 Facebook
 * AdView and loads it. The view gets a FacebookBannerErrorListener, so a Facebook error falls back
 * to an f_2 banner in the same container.
 */
package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;

public final class FacebookBannerFallbackLoader extends c.g.b.b.a.b_2 {

  public final RelativeLayout container;

  public final Activity activity;

  public final CardView cardView;

  public FacebookBannerFallbackLoader(Activity activity, RelativeLayout container,
      CardView cardView) {
    this.activity = activity;
    this.container = container;
    this.cardView = cardView;
  }

  @Override
  public void a(int i) {
    try {

      container.removeAllViews();

      final AdView adView = new AdView(activity, AppController.fbBannerPlacementId, AdSize.BANNER_HEIGHT_50);

      // Add the ad view to the container
      container.addView(adView);

      // Set the listener for the ad
      adView.setAdListener(new FacebookBannerErrorListener(
          activity, container, cardView, adView
      ));

      // loadAd comes last, after the view is in the container and the listener is set, so the load
      // result reaches that listener.
      adView.loadAd();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
