/*
 * Holds one Volley RequestQueue and ImageLoader for the process, built on first use by
 * getInstance. The queue caches responses on disk under the app cache directory, and the loader
 * keeps decoded bitmaps in a small in-memory map keyed by URL; callers go through getInstance so
 * they share that queue.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class ImageCache {

    public static ImageCache instance;
    public static Context appContext;

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public ImageCache(Context context) {
        // The application context is kept rather than the one passed in, so the static field does
        // not hold on to an activity.
        ImageCache.appContext = context.getApplicationContext();

        if (requestQueue == null) {
            // Instantiate the cache
            DiskBasedCache cache = new DiskBasedCache(appContext.getCacheDir(), 10 * 1024 * 1024); // 10 MB cap


            BasicNetwork network = new BasicNetwork(new HurlStack());

            // Instantiate the RequestQueue with the cache and network.
            requestQueue = new RequestQueue(cache, network);

            // The queue dispatches no requests until start() launches its worker threads.
            requestQueue.start();
        }
        this.requestQueue = requestQueue;

        imageLoader = new ImageLoader(this.requestQueue,
                new ImageLoader.ImageCache() {
                    // With this constructor and no sizeOf override, LruCache counts entries, so at
                    // most 20 bitmaps are kept and the least recently used one is evicted first.
                    public final LruCache<String, Bitmap>
                            cache = new LruCache<String, Bitmap>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    /**
     * Being synchronized keeps two threads from each building a queue on first use.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }
}
