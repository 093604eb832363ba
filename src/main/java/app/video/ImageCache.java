package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import c.b.b.p;
import c.b.b.w.b_2;
import c.b.b.w.d_2;
import c.b.b.w.g_2;
import c.b.b.w.k;

public class ImageCache {

    public static ImageCache instance;
    public static Context appContext;

    public p requestQueue;
    public k imageLoader;

    public ImageCache(Context context) {
        ImageCache.appContext = context;

        if (requestQueue == null) {
            // Instantiate the cache
            d_2 cache = new d_2(appContext.getCacheDir(), 10 * 1024 * 1024); // 10 MB cap


            b_2 network = new b_2(new g_2());

            // Instantiate the RequestQueue with the cache and network.
            requestQueue = new p(cache, network);

            requestQueue.a();
        }
        this.requestQueue = requestQueue;

        imageLoader = new k(this.requestQueue,
                new k.c_2() {
                    // Without a sizeOf override, LruCache counts entries, so this holds up to 20
                    // bitmaps.
                    public final LruCache<String, Bitmap>
                            cache = new LruCache<String, Bitmap>(20);
                });
    }

    /**
     * Synchronized so only one instance is ever built. The context is used only on the first call
     * and ignored afterwards.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }
}
