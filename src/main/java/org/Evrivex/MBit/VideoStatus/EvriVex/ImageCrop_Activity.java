/*
 * Lets the user rotate and crop one photo in a 9 by 16 frame, then hands the result back to the
 * activity that opened it. On create, it takes the already decoded, EXIF-rotated bitmap from the
 * static Mbit_Preview_Activity.previewBitmap and the slot index from the "position" extra. It then
 * shows a progress dialog while a delayed task scales the bitmap to the crop view's measured size.
 * Rotate replaces sourceBitmap in place, and crop stores the cut image in
 * MediaHolder.croppedBitmap and writes it as a JPEG whose path and position go back as the
 * RESULT_OK data. Back and the toolbar arrow both return RESULT_CANCELED.
 */
package org.Evrivex.MBit.VideoStatus.EvriVex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.media.shared.state.cache.store.MediaHolder;

import androidx.appcompat.app.AppCompatActivity;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.Evrivex.MBit.VideoStatus.R;

public class ImageCrop_Activity extends AppCompatActivity {
    public ImageView btnCrop, btnRotate;
    public Handler handler;
    public ProgressDialog progressDialog;
    /**
     * Starts as the bitmap the preview screen decoded; rotate and the scale task each replace it
     * with a new bitmap, so after either one it matches what the crop view shows.
     */
    public Bitmap sourceBitmap = null;
    public ImageCropView cropView;
    public DisplayMetrics displayMetrics;
    /**
     * Index in the caller's selected-image list that this crop fills; it also names the saved
     * file.
     */
    public int position = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The caller adds no image for this pick.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Writes the bitmap to <external storage>/<app_name>/<temp_images>/IMG_<position>.jpg at JPEG
     * quality 100; for position 2 the file is IMG_2.jpg, and an older file of that name is deleted
     * first, so cropping the same slot again replaces it.
     */
    public void saveCroppedBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, getResources().getString(R.string.temp_images));
        if (!file2.exists()) {
            file2.mkdirs();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("IMG_");
        sb.append(position);
        sb.append(".jpg");
        File file3 = new File(file2, sb.toString());
        if (file3.exists()) {
            file3.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file3);
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // The media scan request goes out even when compress returned false.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file3.getAbsolutePath()))));
            // Only a successful write closes the screen with a result; on failure the user stays
            // here.
            if (compress) {
                // The intent only carries extras back through setResult; it does not start
                // Mbit_Preview_Activity.
                Intent intent = new Intent(this, Mbit_Preview_Activity.class);
                intent.putExtra("crop_image", file3.getAbsolutePath());
                intent.putExtra("position", this.position);
                // The caller reads "crop_image" and "position" under request code 456.
                setResult(RESULT_OK, intent);
                finish();
            }
            // finish() only schedules teardown, so the stream is still flushed and closed after a
            // successful result.
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Scales the bitmap to fit inside the crop view while keeping its aspect ratio. */
    public Bitmap fitToCropView(Bitmap bitmap) {
        // Fits the longer side first and shrinks further if the other side overflows: with a
        // 720x1280 view, a 2000x1500 bitmap gives i = 1500*720/2000 = 540, so 720x540; a 1000x3000
        // bitmap gives i2 = 1000*1280/3000 = 426 in integer division, so 426x1280.
        int width = cropView.getWidth();
        int height = cropView.getHeight();
        int width2 = bitmap.getWidth();
        int height2 = bitmap.getHeight();
        if (width2 >= height2) {
            int i = (height2 * width) / width2;
            // The scaled height would spill past the view, so the width is cut in the same ratio:
            // a 720x300 view and a 2000x1500 bitmap give i = 540, then width = 720*300/540 = 400,
            // so 400x300.
            if (i > height) {
                width = (width * height) / i;
            } else {
                height = i;
            }
        } else {
            int i2 = (width2 * height) / height2;
            if (i2 > width) {
                height = (height * width) / i2;
            } else {
                width = i2;
            }
        }
        // createScaledBitmap throws for a zero width or height, which the view reports before it
        // is laid out; DelayedScaleTask calls this only after a 500 ms delay and inside a catch.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mbit_activity_crop);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageCrop_Activity.this.progressDialog != null) {
                    ImageCrop_Activity.this.progressDialog.dismiss();
                }
                ImageCrop_Activity.this.setResult(RESULT_CANCELED);
                ImageCrop_Activity.this.finish();
            }
        });
        displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        this.btnCrop = (ImageView) findViewById(R.id.btn_crop);
        this.btnRotate = (ImageView) findViewById(R.id.btn_rotate);
        this.cropView = (ImageCropView) findViewById(R.id.image_cropview);
        // Fixes the crop frame to a 9 by 16 ratio.
        this.cropView.setAspectRatio(9, 16);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please Wait");
        // Not cancelable, so the user cannot dismiss it; it is dismissed by DelayedScaleTask,
        // onBackPressed, the toolbar arrow and onDestroy.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        Bundle extras = getIntent().getExtras();
        // Mbit_Preview_Activity sends the current size of its selected-image list here, so the new
        // crop lands at the end of that list.
        this.position = extras.getInt("position");
        this.sourceBitmap = Mbit_Preview_Activity.previewBitmap;
        if (this.sourceBitmap != null) {
            this.handler = new Handler();
            // The 500 ms delay gives the crop view time to be laid out, so fitToCropView sees its
            // real width and height instead of 0.
            this.handler.postDelayed(new DelayedScaleTask(), 500L);
        }
        this.btnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press turns the current sourceBitmap 90 degrees counterclockwise and swaps
                // its width and height, so 720x540 becomes 540x720; four presses restore the
                // starting orientation. The turned bitmap is not refit to the view.
                Matrix matrix = new Matrix();
                matrix.postRotate(-90.0f);
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(ImageCrop_Activity.this.sourceBitmap, ImageCrop_Activity.this.sourceBitmap.getWidth(), ImageCrop_Activity.this.sourceBitmap.getHeight(), true);
                ImageCrop_Activity.this.sourceBitmap = Bitmap.createBitmap(createScaledBitmap, 0, 0, createScaledBitmap.getWidth(), createScaledBitmap.getHeight(), matrix, true);
                ImageCrop_Activity.this.cropView.setImageBitmap(ImageCrop_Activity.this.sourceBitmap);
            }
        });
        this.btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cropped bitmap is also kept in the static MediaHolder.croppedBitmap, where
                // it stays reachable after this screen finishes.
                MediaHolder.croppedBitmap = ImageCrop_Activity.this.cropView.getCroppedImage();
                ImageCrop_Activity.this.saveCroppedBitmap(MediaHolder.croppedBitmap);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs on the main thread through the Handler created in onCreate, so it may touch views
     * directly.
     */
    public class DelayedScaleTask implements Runnable {
        @Override
        public void run() {
            // Any exception, such as a zero-size view in fitToCropView or a failed cast of the
            // layout params, is swallowed, and progressDialog.dismiss() runs only if scaling
            // succeeded.
            try {
                if (sourceBitmap != null) {
                    sourceBitmap = fitToCropView(sourceBitmap);
                    progressDialog.dismiss();
                    // Pins the view's layout size to its measured size so that setting the image
                    // does not resize it; the cast requires the view's parent to be a
                    // LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cropView.getLayoutParams();
                    layoutParams.width = cropView.getWidth();
                    layoutParams.height = cropView.getHeight();
                    cropView.setLayoutParams(layoutParams);
                    cropView.setImageBitmap(sourceBitmap);
                }
            } catch (Exception e) {
            }
        }
    }
}
