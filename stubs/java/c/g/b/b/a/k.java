/* Stand-in for Google Mobile Ads' VideoController: the stand-in ads have no video. */
package c.g.b.b.a;

public class k {

    private a_2 callbacks;

    // Has video content.
    public boolean a() {
        return false;
    }

    // Sets the video lifecycle callbacks.
    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    // Video lifecycle callbacks.
    public static abstract class a_2 {

        // Video ended.
        public void a() {
        }
    }
}
