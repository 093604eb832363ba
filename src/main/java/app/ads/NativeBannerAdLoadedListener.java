package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import c.g.b.b.a.k;

/**
 * Renders a loaded Google native ad into a native banner slot, as NativeAdLoadedListener does, with
 * the banner's own video callbacks.
 */
public final class NativeBannerAdLoadedListener extends NativeAdLoadedListener {

  public NativeBannerAdLoadedListener(Activity activity, RelativeLayout container) {
    super(activity, container);
  }

  @Override
  public k.a_2 videoCallback() {
    return new EmptyBannerCallback();
  }
}
