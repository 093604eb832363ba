/* Stand-in for Google Mobile Ads' AdSize: only the anchored adaptive banner size. */
package c.g.b.b.a;

import android.content.Context;

public class e_2 {

    private final int width;

    private e_2(int width) {
        this.width = width;
    }

    // Anchored adaptive banner of the given width in dp.
    public static e_2 a(Context context, int width) {
        return new e_2(width);
    }
}
