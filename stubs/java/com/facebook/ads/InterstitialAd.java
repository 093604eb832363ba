/* Stand-in for Facebook Audience Network's InterstitialAd: every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdError.postNoFill(this, () -> listener);
    }

    // Nothing to show, since nothing loads.
    public void show() {
    }

    public boolean isAdLoaded() {
        return false;
    }
}
