/*
 * Listener for a Facebook AdView that is already in the container. When that view loads, it and
 * the container are shown. On an error, the container is cleared and an f_2 banner is built, sized
 * to the screen width and requested; its AdMobBannerListener then shows or hides the same
 * container and card. Clicks and impressions are ignored.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;

public final class FacebookBannerErrorListener implements AdListener {

  public final Activity activity;

  public final RelativeLayout container;

  public final CardView cardView;

  /**
   * The Facebook view this listener watches; only onAdLoaded uses it.
   */
  public final AdView adView;

  public FacebookBannerErrorListener(Activity activity, RelativeLayout container,
      CardView cardView, AdView adView) {
    this.activity = activity;
    this.container = container;
    this.cardView = cardView;
    this.adView = adView;
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    /*************** AdMob ********************/

    try {
      // Exceptions anywhere in this fallback are caught and dropped, so none escapes onError.
      final c.g.b.b.a.f_2 adMobBanner = new c.g.b.b.a.f_2(activity);

      // Setting the ad unit id.
      adMobBanner.setAdUnitId(AppController.bannerAdUnitId);

      // Removing all views.
      container.removeAllViews();

      // Finally add the new view.
      container.addView(adMobBanner);

      c.g.b.b.a.d_2.a_2 adRequestBuilder = new c.g.b.b.a.d_2.a_2();
      adRequestBuilder.a.a("6AC48494F8D5915022686121614810AD");
      final c.g.b.b.a.d_2 adRequest = adRequestBuilder.a();

      Display display = activity.getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);

      float density = outMetrics.density;
      float adWidthPixels = outMetrics.widthPixels;
      // For example, 1440 px wide at density 3.5 gives 411 after the cast truncates toward zero.
      int adWidth = (int) (adWidthPixels / density);
      adMobBanner.setAdSize(c.g.b.b.a.e_2.a(activity, adWidth));
      // The ad is requested before the listener is attached below.
      adMobBanner.a(adRequest);

      // setting listener.
      adMobBanner.setAdListener(
          new AdMobBannerListener(adMobBanner, container, cardView)
      );
    } catch (Exception ignored) {

    }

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
