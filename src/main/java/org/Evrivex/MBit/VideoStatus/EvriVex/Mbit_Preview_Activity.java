/*
 * Plays a template's sample video and collects the user's photos one slot at a time before moving
 * on to video creation. onCreate builds the template folder from
 * Mbit_VideoListActivity.appFolderPath plus the "video_name" extra, then finds the .mp4 beside the
 * folder's .png and plays it. The add button opens the gallery under request 678; the picked photo
 * is downsampled, turned by its EXIF orientation and left in the static previewBitmap, and
 * ImageCrop_Activity is started under request 456. The cropped file path that comes back is
 * inserted into the static selectedImages list. Done moves on only once that list holds as many
 * non-empty paths as the template's system_log lists, passing folder_path onward.
 */
package org.Evrivex.MBit.VideoStatus.EvriVex;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.media.shared.state.cache.store.MediaHolder;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.R;

public class Mbit_Preview_Activity extends AppCompatActivity {
    /**
     * Set in onCreate and read by the done button; being static, it keeps the last opened folder
     * after this activity is gone.
     */
    public static String folderPath = null;
    /**
     * Static list of cropped file paths, each inserted at the position ImageCrop_Activity returns;
     * its entries outlive this activity instance.
     */
    public static ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Hand-off slot that ImageCrop_Activity reads in onCreate; it holds the decoded, EXIF-rotated
     * photo.
     */
    public static Bitmap previewBitmap = null;
    public ImageView addImageBack;
    public ImageView addImageButton;
    public DisplayMetrics displayMetrics;
    public ImageView doneButton;
    public File videoFolder;
    public int screenHeight;
    public int screenWidth;
    public String videoPath;
    public VideoView videoView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bitmap bitmap;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123) {
            return;
        }
        if (requestCode == 456) {
            // Returning from the crop screen, with or without a result, restarts the template
            // video from MediaHolder.videoPath.
            playVideo(MediaHolder.videoPath);
            if (resultCode == RESULT_OK) {
                String stringExtra = intent.getStringExtra("crop_image");
                // The position was selectedImages.size() when the crop started, so add(index, ...)
                // appends; with 2 paths stored, position 2 puts the new path third.
                selectedImages.add(intent.getIntExtra("position", 0), stringExtra);
                this.addImageBack.setImageBitmap(BitmapFactory.decodeFile(stringExtra));
            }
        } else if (requestCode == 678 && resultCode == RESULT_OK) {
            Uri data = intent.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            // Resolves the picked content URI to a file path through the MediaStore DATA column;
            // that path feeds both EXIF reading and decoding.
            Cursor query = getContentResolver().query(data, projection, null, null, null);
            query.moveToFirst();
            String columnName = projection[0];
            int columnIndex = query.getColumnIndex(columnName);
            String imagePath = query.getString(columnIndex);
            int imageRotation = getImageRotation(query.getString(columnIndex));
            query.close();
            System.gc();
            File file = new File(imagePath);
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                int sampleSize = 1;
                // The first pass reads only outWidth and outHeight and allocates no pixels.
                options.inJustDecodeBounds = true;
                FileInputStream boundsStream = new FileInputStream(file);
                BitmapFactory.decodeStream(boundsStream, null, options);
                boundsStream.close();
                // Double the sample size while the halved image still covers the screen
                while (true) {
                    // Width is checked against screen height and height against screen width. For
                    // a 4000x3000 photo on a 1080x1920 screen, the halves 2000 and 1500 at
                    // sampleSize 1 still reach 1920 and 1080, so it doubles to 2. Then 4000/2/2 =
                    // 1000 < 1920 stops the loop, and the photo decodes at 2000x1500.
                    if (options.outWidth / sampleSize / 2 < screenHeight || options.outHeight / sampleSize / 2 < screenWidth) {
                        break;
                    }
                    sampleSize *= 2;
                }
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sampleSize;
                FileInputStream imageStream = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(imageStream, null, decodeOptions);
                imageStream.close();
            } catch (IOException unused) {
                bitmap = null;
            }
            // An unreadable file, or one that is not an image, gives no bitmap to crop.
            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), "Image currpted or not support.", Toast.LENGTH_SHORT).show();
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.setRotate(imageRotation);
            // A turn of 90 or 270 degrees swaps the dimensions, so a 2000x1500 decode becomes
            // 1500x2000.
            previewBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            Intent cropIntent = new Intent(this, ImageCrop_Activity.class);
            cropIntent.putExtra("image_path", imagePath);
            // The new photo's slot is the current list size, the next free position.
            cropIntent.putExtra("position", selectedImages.size());
            startActivityForResult(cropIntent, 456);
        }
    }

    /**
     * Playback starts from the prepared callback rather than right after setVideoURI, since the
     * video must finish preparing first.
     */
    public final void playVideo(String str) {
        this.videoView.setVideoURI(Uri.parse(str));
        this.videoView.setRepeatMode(1);
        this.videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                Mbit_Preview_Activity.this.videoView.start();
            }
        });
    }

    /** Reads the EXIF orientation of the image and returns the rotation in degrees. */
    public int getImageRotation(String str) {
        int degrees;
        int rotation = 0;
        try {
            // Maps EXIF orientation 3 to 180, 6 to 90 and 8 to 270 degrees; the default 1, any
            // other value and any read failure give 0.
            int attributeInt = new ExifInterface(new File(str).getAbsolutePath()).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                degrees = 180;
            } else if (attributeInt != 6) {
                degrees = attributeInt != 8 ? 0 : 270;
            } else {
                degrees = 90;
            }
            rotation = degrees;
            Log.i("RotateImage", "Exif orientation: " + attributeInt);
            Log.i("RotateImage", "Rotate value: " + rotation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /** How many photos the template's system_log lists under "images", read as Mbit_VideoCreateActivity reads it. */
    public int getImageCount() {
        // Returns 0 when the folder is missing or no system_log file parses; if several files
        // match, the last one that parses in listing order sets the count.
        int count = 0;
        if (this.videoFolder.exists()) {
            for (File file : this.videoFolder.listFiles()) {
                if (file.getName().contains("system_log")) {
                    try {
                        // The count is the length of the JSON array under "images"; a file that
                        // does not parse this way leaves the previous count.
                        count = new JSONObject(AppUtils.readFile(file.getAbsolutePath())).getJSONArray("images").length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return count;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mbit_activity_video_play);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Musical Bit Videos");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.doneButton = toolbar.findViewById(R.id.img_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Mbit_Preview_Activity.this.onBackPressed();
            }
        });
        this.videoView = (VideoView) findViewById(R.id.videoview);
        this.addImageButton = findViewById(R.id.iv_add_img);
        this.addImageBack = findViewById(R.id.iv_add_img_back);
        // The extra is appended directly, so appFolderPath must end with a separator for this to
        // name a subfolder.
        folderPath = Mbit_VideoListActivity.appFolderPath + getIntent().getStringExtra("video_name");
        this.videoFolder = new File(folderPath);
        this.displayMetrics = getResources().getDisplayMetrics();
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        Log.d("SSSSSSS", "INTENT URI--" + folderPath);
        Log.d("SSSSSSS", this.videoFolder.exists() ? "FOLDER EXIST--" + folderPath : "FOLDER NOT EXIST--" + folderPath);
        if (this.videoFolder.exists()) {
            for (File file : this.videoFolder.listFiles()) {
                // A file whose name contains .png marks the template, and the video is taken to be
                // the same path with .mp4, so .../thumb.png gives .../thumb.mp4. Every match
                // replaces videoPath and restarts playback, so the last one listed wins.
                if (file.getName().contains(".png")) {
                    this.videoPath = file.getAbsolutePath().replace(".png", ".mp4");
                    Log.d("SSSSSSS", "INTENT URI--" + this.videoPath);
                    // Also stores the path in MediaHolder.videoPath, which the crop result handler
                    // uses to restart playback.
                    playVideo(MediaHolder.videoPath = this.videoPath);
                }
            }
        }
        this.addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery; the choice comes back to onActivityResult under request 678.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Mbit_Preview_Activity.this.startActivityForResult(intent, 678);
            }
        });
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continuing needs at least one entry, no empty entries and a photo for each of
                // the template's images.
                if (selectedImages == null || selectedImages.size() <= 0) {
                    return;
                }
                // For a template whose system_log lists 5 images, 3 stored paths fail here with
                // the toast; 5 or more non-empty paths pass.
                if (Mbit_Preview_Activity.selectedImages.contains("") || selectedImages.size() < getImageCount()) {
                    Log.e("blank", "");
                    Toast.makeText(Mbit_Preview_Activity.this.getApplicationContext(), "Please Select All Images First", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Mbit_Preview_Activity.this, Mbit_VideoCreateActivity.class);
                intent.putExtra("folder_path", Mbit_Preview_Activity.folderPath);
                Log.e("fol", "" + Mbit_Preview_Activity.folderPath);
                Mbit_Preview_Activity.this.startActivity(intent);
                // This screen finishes after launching, so Back from video creation does not
                // return here.
                Mbit_Preview_Activity.this.finish();
            }
        });
    }
}
