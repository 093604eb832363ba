/* Stand-in for PRDownloader's OnProgressListener: told how far a download has got. */
package c.f;

public interface d_2 {
    void a(i_2 progress);
}
