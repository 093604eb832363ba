/* Stand-in for PRDownloader's Error: why a download failed. */
package c.f;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
