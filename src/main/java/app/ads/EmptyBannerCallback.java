/*
 * Subclass of a_2 whose only override, a(), does nothing.
 */
package app.ads;

public final class EmptyBannerCallback extends c.g.b.b.a.k.a_2 {

  public EmptyBannerCallback() { }

  @Override
  public void a() {}
}
