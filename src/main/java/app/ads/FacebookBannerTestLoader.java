/*
 * Follows the same steps as FacebookBannerLoader except for the listener. d() shows the stored f_2
 * banner and the container. a(int) swaps in a BANNER_HEIGHT_50 Facebook AdView whose
 * FacebookBannerVisibilityListener sets only the container INVISIBLE on an error and leaves the
 * card alone. AdMobBannerLoader attaches this class to its f_2 banner.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;

public final class FacebookBannerTestLoader extends c.g.b.b.a.b_2 {

  public final c.g.b.b.a.f_2 adMobBanner;

  public final RelativeLayout container;

  public final Activity activity;

  public final CardView cardView;

  public FacebookBannerTestLoader(c.g.b.b.a.f_2 adMobBanner, RelativeLayout container,
      Activity activity, CardView cardView) {
    this.adMobBanner = adMobBanner;
    this.container = container;
    this.activity = activity;
    this.cardView = cardView;
  }

  @Override
  public void d() {
    adMobBanner.setVisibility(View.VISIBLE);
    container.setVisibility(View.VISIBLE);
  }

  @Override
  public void a(int i) {
    /***************  Facebook  *****************/

    try {
      // Clearing first leaves the new AdView as the container's only child.
      container.removeAllViews();

      AdSettings.addTestDevice("bf33a313-7698-4b56-a562-de48ceb6ac1c");

      // Exceptions while building or loading are printed and swallowed, so the container may be
      // left empty.
      final AdView adView = new AdView(activity, AppController.fbBannerPlacementId, AdSize.BANNER_HEIGHT_50);

      // Add the ad view to the container
      container.addView(adView);

      // Set the listener for the ad
      adView.setAdListener(new FacebookBannerVisibilityListener(container, adView));

      // Request an ad
      adView.loadAd();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
