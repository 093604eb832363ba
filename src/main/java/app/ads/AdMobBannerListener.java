/*
 * Toggles visibility for an f_2 banner placed in a shared container: d() shows both the banner and
 * the container, and a(int) hides the container together with its card.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class AdMobBannerListener extends c.g.b.b.a.b_2 {

  public final c.g.b.b.a.f_2 adMobBanner;

  public final RelativeLayout container;

  public final CardView cardView;

  public AdMobBannerListener(c.g.b.b.a.f_2 adMobBanner, RelativeLayout container, CardView cardView) {
    this.adMobBanner = adMobBanner;
    this.container = container;
    this.cardView = cardView;
  }
  @Override
  public void d() {
    adMobBanner.setVisibility(View.VISIBLE);
    container.setVisibility(View.VISIBLE);
  }

  @Override
  public void a(int i) {
    // The int argument is ignored, so every code hides the same two views.
    container.setVisibility(View.GONE);
    cardView.setVisibility(View.GONE);
  }
}
