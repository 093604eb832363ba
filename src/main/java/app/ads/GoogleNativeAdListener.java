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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * Listener for a Facebook native ad. It renders the NativeAd held in AppUtils.nativeAd into
 * native_ad_layout_1. On error it falls back to a Google native ad, and after that to a Facebook
 * banner.
 */
public final class GoogleNativeAdListener implements NativeAdListener {

  public final Activity activity;

  public final RelativeLayout container;

  public final CardView cardView;

  public GoogleNativeAdListener(Activity activity, RelativeLayout container, CardView cardView) {
    this.activity = activity;
    this.container = container;
    this.cardView = cardView;
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    /************** Google Native Ad ****************/

    try {
      // Everything below runs inside the outer try, so any exception ends this fallback silently
      // and leaves the views as they were.
      String nativeUnitId = AppController.nativeAdUnitId;
      y.a(activity, "context cannot be null");
      o22 loaderBuilder = h22.j.b.a(activity, nativeUnitId, new i9());

      NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(activity, container);
      try {
        loaderBuilder.a(new m3(loadedListener));
      } catch (RemoteException e) {
        y.d("Failed to add google native ad listener", e);
      }

      // Passed to the loader builder wrapped in j12. Its a(int) starts the Facebook banner chain
      // through FacebookBannerErrorListener.
      FacebookBannerFallbackLoader fallbackLoader =
          new FacebookBannerFallbackLoader(activity, container, cardView);
      try {
        loaderBuilder.a(new j12(fallbackLoader));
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
      adRequestBuilder.a.a("6AC48494F8D5915022686121614810AD");
      adLoader.a(adRequestBuilder.a());
    } catch (Exception e) {

    }
  }

  @Override
  public void onMediaDownloaded(Ad ad) {

  }

  @Override
  public void onLoggingImpression(Ad ad) {

  }

  @Override
  public void onAdLoaded(Ad ad) {

    NativeAd nativeAd = AppUtils.nativeAd;

    // Only the ad held in AppUtils.nativeAd is rendered. A callback for any other ad, or while that
    // field is null, returns without touching the container.
    if (nativeAd == null || nativeAd != ad)
      return;

    container.removeAllViews();
    container.setVisibility(View.VISIBLE);

    // Destroying previous advert
    // if any exist.
    try {
      nativeAd.unregisterView();

      // Inflated with attachToRoot false so that the layout root comes back for the LinearLayout
      // cast. With true, inflate would return the RelativeLayout container instead.
      final LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_ad_layout_1, container, false);

      // Add the ad view to container.
      container.addView(adView);

      // Add the AdChoices icon
      LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
      AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
      // Index 0 puts the AdChoices icon ahead of any other children of that container.
      adChoicesContainer.addView(adChoicesView, 0);

      // Get the views of the ad.
      AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

      TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

      MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

      TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

      TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

      TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

      Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

      // Setting the texts of the views
      nativeAdTitle.setText(nativeAd.getAdvertiserName());
      nativeAdBody.setText(nativeAd.getAdBodyText());
      nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
      // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when an
      // ad has no call to action.
      nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction()
          ? View.VISIBLE : View.INVISIBLE);
      nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
      sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

      // Only the title and the call-to-action button respond to clicks; the body and social
      // context do not.
      List<View> clickableViews = new ArrayList<>();
      clickableViews.add(nativeAdTitle);
      clickableViews.add(nativeAdCallToAction);

      nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    // Catching any exception that may
    // occur during rendering.
    catch (Exception e) {

    }
  }

  @Override
  public void onAdClicked(Ad ad) {

  }
}
