/* Stand-in for Google Mobile Ads' mediation adapter creator: the stand-in has no adapters. */
package c.g.b.b.f.a;

public class i9 {
}
