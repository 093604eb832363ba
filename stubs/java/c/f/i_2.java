/* Stand-in for PRDownloader's Progress: bytes downloaded so far (b) of the total (c_4). */
package c.f;

public class i_2 {
    public final long b;
    public final long c_4;

    public i_2(long b, long c_4) {
        this.b = b;
        this.c_4 = c_4;
    }
}
