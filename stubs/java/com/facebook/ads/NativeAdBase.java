/* Stand-in for Facebook Audience Network's NativeAdBase: every load answers "no fill", so no
   asset is ever there. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public abstract class NativeAdBase implements Ad {

    private final String placementId;
    private NativeAdListener listener;

    // The view registered for interaction, if any.
    View registeredView;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdError.postNoFill(this, () -> listener);
    }

    public void unregisterView() {
        registeredView = null;
    }

    // Assets: none, since nothing loads.
    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
