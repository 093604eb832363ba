/*
 * Callback whose a(int) builds a replacement f_2 banner, makes it the container's only child,
 * sizes it to the screen width and requests an ad. The new banner gets a FacebookBannerTestLoader,
 * so that loader's d() and a(int) continue the chain with a Facebook banner in the same container.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;

public final class AdMobBannerLoader extends c.g.b.b.a.b_2 {

  public final Activity activity;

  public final RelativeLayout container;

  public final CardView cardView;

  public AdMobBannerLoader(Activity activity, RelativeLayout container, CardView cardView) {
    this.activity = activity;
    this.container = container;
    this.cardView = cardView;
  }

  @Override
  public void a(int i) {
    /*************** AdMob ********************/

    try {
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
      // Converts the width to density-independent pixels; for example, 1080 px at density 3.0
      // gives 360, which is passed to e_2.a with the activity.
      int adWidth = (int) (adWidthPixels / density);
      adMobBanner.setAdSize(c.g.b.b.a.e_2.a(activity, adWidth));
      // The request goes out before setAdListener below, so the listener is attached only after
      // loading has begun.
      adMobBanner.a(adRequest);

      // setting listener.
      adMobBanner.setAdListener(
          new FacebookBannerTestLoader(adMobBanner, container, activity, cardView)
      );
    } catch (Exception ignored) {

    }

  }
}
