/*
 * Overrides a_2's a() with an empty body and adds nothing else.
 */
package app.ads;

public final class NoOpAdCallback extends c.g.b.b.a.k.a_2 {

  @Override
  public void a() {

  }
}
