/* Stand-in for PRDownloader's OnDownloadListener: told how a download ended. */
package c.f;

public interface b_2 {
    // The file is complete.
    void a();

    // The download failed.
    void a(a_2 error);
}
