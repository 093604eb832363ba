/* Stand-in for Facebook Audience Network's NativeBannerAd: every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView iconView,
            List<View> clickableViews) {
        registeredView = view;
    }
}
