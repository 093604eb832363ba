/*
 * Rendering and fallback share the activity, container and card given at construction. onAdLoaded
 * acts only when the callback's ad is the same object as AppUtils.nativeBannerAd. It inflates the
 * layout into the emptied container, fills the text views and registers the title and
 * call-to-action as clickable. onError passes a NativeBannerAdLoadedListener wrapped in m3 and an
 * AdMobBannerLoader wrapped in j12 to the builder made from AppController.nativeAdUnitId, then
 * issues one request.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import b.u.y;

import c.g.b.b.f.a.h22;
import c.g.b.b.f.a.i9;
import c.g.b.b.f.a.j12;
import c.g.b.b.f.a.m3;
import c.g.b.b.f.a.o22;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * Listener for a Facebook native banner ad. It renders the NativeBannerAd held in
 * AppUtils.nativeBannerAd into native_banner_ad_layout. On error it tries a Google native ad, then
 * an AdMob banner through AdMobBannerLoader.
 */
public final class GoogleNativeBannerAdListener implements NativeAdListener {

  /**
   * Used for inflation, for the AdChoicesView and for both fallback objects.
   */
  public final Activity activity;

  public final RelativeLayout container;

  /**
   * Only passed on to AdMobBannerLoader; this class never changes the card's visibility.
   */
  public final CardView cardView;

  public GoogleNativeBannerAdListener(Activity activity, RelativeLayout container,
      CardView cardView) {
    this.activity = activity;
    this.container = container;
    this.cardView = cardView;
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    /******* Google Native Ad ********************/

    try {
      String nativeUnitId = AppController.nativeAdUnitId;
      y.a(activity, "context cannot be null");
      o22 loaderBuilder = h22.j.b.a(activity, nativeUnitId, new i9());

      NativeBannerAdLoadedListener loadedListener =
          new NativeBannerAdLoadedListener(activity, container);
      // A RemoteException while adding this listener goes to y.d, and the remaining setup still
      // runs.
      try {
        loaderBuilder.a(new m3(loadedListener));
      } catch (RemoteException e) {
        y.d("Failed to add google native ad listener", e);
      }

      // The same container and card go to AdMobBannerLoader, so its f_2 banner lands where the
      // native banner would have been.
      AdMobBannerLoader bannerLoader = new AdMobBannerLoader(activity, container, cardView);
      try {
        loaderBuilder.a(new j12(bannerLoader));
      } catch (RemoteException e) {
        y.d("Failed to set AdListener.", e);
      }

      c.g.b.b.a.c_2 adLoader;
      try {
        adLoader = new c.g.b.b.a.c_2(activity, loaderBuilder.j0());
      } catch (RemoteException e) {
        y.c("Failed to build AdLoader.", e);
        adLoader = null;
      }

      c.g.b.b.a.d_2.a_2 adRequestBuilder = new c.g.b.b.a.d_2.a_2();
      adRequestBuilder.a.a("");
      adLoader.a(adRequestBuilder.a());
    } catch (Exception ignored) {}
  }

  @Override
  public void onMediaDownloaded(Ad ad) {

  }

  @Override
  public void onLoggingImpression(Ad ad) {

  }

  @Override
  public void onAdLoaded(Ad ad) {
    // Read once into a local so the checks and rendering below use one reference even if the
    // static field changes meanwhile.
    NativeBannerAd nativeBannerAd = AppUtils.nativeBannerAd;

    // Only the ad held in AppUtils.nativeBannerAd is rendered; other ads, or a null field, return
    // early.
    if (nativeBannerAd == null || nativeBannerAd != ad)
      return;

    // The container is emptied and shown before rendering, so a failure later in the try leaves it
    // visible but empty.
    container.removeAllViews();
    container.setVisibility(View.VISIBLE);

    // Any exception in rendering, such as a view id absent from the layout, is swallowed here.
    try {
      // Safety Route
      container.removeAllViews();

      // On load destroy the previous ad.
      nativeBannerAd.unregisterView();

      // Add the Ad view into the ad container.
      LinearLayout inflated = (LinearLayout) LayoutInflater
          .from(activity)
          .inflate(R.layout.native_banner_ad_layout, container, false);
      // Inflated with attachToRoot false so the container's layout params are used, then added
      // explicitly.
      container.addView(inflated);

      // Add the AdChoices icon
      RelativeLayout adChoicesContainer = inflated.findViewById(R.id.ad_choices_container);
      AdChoicesView adChoicesView = new AdChoicesView(activity, nativeBannerAd, true);
      // Index 0 puts the AdChoices icon before any views already in that container.
      adChoicesContainer.addView(adChoicesView, 0);

      // Create native UI using the ad metadata.
      TextView nativeAdTitle = inflated.findViewById(R.id.native_ad_title);
      TextView nativeAdSocialContext = inflated.findViewById(R.id.native_ad_social_context);
      TextView sponsoredLabel = inflated.findViewById(R.id.native_ad_sponsored_label);
      AdIconView nativeAdIconView = inflated.findViewById(R.id.native_icon_view);
      Button nativeAdCallToAction = inflated.findViewById(R.id.native_ad_call_to_action);

      // Set the Text.
      nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
      // INVISIBLE keeps the button's space in the row when hasCallToAction is false, so the layout
      // does not shift.
      nativeAdCallToAction.setVisibility(
          nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
      nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
      nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
      sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

      // Register the view for the interactions.
      List<View> nativeAdViews = new ArrayList<>();
      // Only the title and the call-to-action button are registered as clickable; the social
      // context and sponsored label are not.
      nativeAdViews.add(nativeAdTitle);
      nativeAdViews.add(nativeAdCallToAction);

      // Registering after unregisterView ties the ad to the newly inflated layout, with the icon
      // view passed separately from the clickable list.
      nativeBannerAd.registerViewForInteraction(inflated, nativeAdIconView, nativeAdViews);

      container.setVisibility(View.VISIBLE);
    } catch (Exception ignored) {}
  }

  @Override
  public void onAdClicked(Ad ad) {

  }
}
