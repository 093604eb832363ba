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

    Activity activity1 = activity;
    RelativeLayout container1 = container;
    CardView cardView1 = cardView;

    /************** Google Native Ad ****************/

    try {
      // Everything below runs inside the outer try, so any exception ends this fallback silently
      // and leaves the views as they were.
      String nativeUnitId = AppController.nativeAdUnitId;
      y.a((Object) activity1, (Object) "context cannot be null");
      o22 loaderBuilder = h22.j.b.a(activity1, nativeUnitId, new i9());

      NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(activity1, container1);
      try {
        // The dead throw keeps the RemoteException catch legal, because Java rejects catching a
        // checked exception that the try block cannot throw.
        if (false) {
          throw (RemoteException) null;
        }
        loaderBuilder.a(new m3(loadedListener));
      } catch (RemoteException e) {
        y.d("Failed to add google native ad listener", e);
      }

      // Passed to the loader builder wrapped in j12. Its a(int) starts the Facebook banner chain
      // through FacebookBannerErrorListener.
      FacebookBannerFallbackLoader fallbackLoader =
          new FacebookBannerFallbackLoader(activity1, container1, cardView1);
      try {
        if (false) {
          throw (RemoteException) null;
        }
        loaderBuilder.a(new j12(fallbackLoader));
      } catch (RemoteException e) {
        y.d("Failed to set AdListener.", e);
      }

      c.g.b.b.a.c_2 adLoader;
      try {
        if (false) {
          throw (RemoteException) null;
        }
        adLoader = new c.g.b.b.a.c_2(activity1, loaderBuilder.j0());
      } catch (RemoteException e) {
        y.c("Failed to build AdLoader.", e);
        adLoader = null;
      }

      c.g.b.b.a.d_2.a_2 builder1 = new c.g.b.b.a.d_2.a_2();
      builder1.a.a("6AC48494F8D5915022686121614810AD");
      adLoader.a(builder1.a());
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

    Activity activity1 = activity;
    NativeAd nativeAd1 = AppUtils.nativeAd;
    RelativeLayout container1 = container;

    // Destroying previous advert
    // if any exist.
    try {
      nativeAd1.unregisterView();

      // Inflated with attachToRoot false so that the layout root comes back for the LinearLayout
      // cast. With true, inflate would return the RelativeLayout container instead.
      final LinearLayout adView = (LinearLayout) LayoutInflater.from(activity1).inflate(R.layout.native_ad_layout_1, container1, false);

      // Add the ad view to container.
      container1.addView(adView);

      // Add the AdChoices icon
      LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
      AdChoicesView adChoicesView = new AdChoicesView(activity1, nativeAd1, true);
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
      nativeAdTitle.setText(nativeAd1.getAdvertiserName());
      nativeAdBody.setText(nativeAd1.getAdBodyText());
      nativeAdSocialContext.setText(nativeAd1.getAdSocialContext());
      // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when an
      // ad has no call to action.
      nativeAdCallToAction.setVisibility(nativeAd1.hasCallToAction()
          ? View.VISIBLE : View.INVISIBLE);
      nativeAdCallToAction.setText(nativeAd1.getAdCallToAction());
      sponsoredLabel.setText(nativeAd1.getSponsoredTranslation());

      // Only the title and the call-to-action button respond to clicks; the body and social
      // context do not.
      List<View> clickableViews = new ArrayList<>();
      clickableViews.add(nativeAdTitle);
      clickableViews.add(nativeAdCallToAction);

      nativeAd1.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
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
