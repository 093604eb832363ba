/* Stand-in for Google Mobile Ads' AdListener: every event is an empty method to override. */
package c.g.b.b.a;

public abstract class b_2 {

    // Clicked.
    public void I() {
    }

    // Closed.
    public void a() {
    }

    // Failed to load; 3 is "no fill".
    public void a(int errorCode) {
    }

    // Opened.
    public void c() {
    }

    // Loaded.
    public void d() {
    }

    // Impression.
    public void e() {
    }
}
