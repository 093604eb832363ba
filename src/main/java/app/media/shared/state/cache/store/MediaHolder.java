package app.media.shared.state.cache.store;

import android.graphics.Bitmap;

/**
 * Keeps the last cropped image and the template video being previewed across the template screens.
 */
public class MediaHolder {

    public static Bitmap croppedBitmap;
    public static String videoPath;
}
