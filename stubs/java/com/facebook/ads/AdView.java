/* Stand-in for Facebook Audience Network's AdView (banner): every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // No request is sent here, while Audience Network would fetch an ad for placementId.
        AdError.postNoFill(this, () -> listener);
    }
}
