/* Stand-in for helloyako's ImageCropView: an ImageView that cuts its bitmap to a fixed aspect ratio. */
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {

    private int aspectWidth = 1;
    private int aspectHeight = 1;

    public ImageCropView(Context context) {
        super(context);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
    }

    /** Returns the largest centred region of the shown bitmap with the set aspect ratio, or null without a bitmap. */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Full height fits unless it needs more width than the bitmap has.
        int cropWidth = (int) ((long) height * aspectWidth / aspectHeight);
        int cropHeight = height;
        if (cropWidth > width) {
            cropWidth = width;
            cropHeight = (int) ((long) width * aspectHeight / aspectWidth);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
