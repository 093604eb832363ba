/*
 * Sets up shared state on launch: AppController.defaultText from baseUrl, and the static
 * CategoryService built by RetrofitClient. When StoragePermissionHelper says so, it asks for
 * storage access, and a grant starts AppController.instance.loadImages. Four buttons share one
 * click handler that picks the next screen. Back replaces this screen with Exit_Activity.
 */
package org.Evrivex.MBit.VideoStatus.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.gallery.CategoryService;
import app.gallery.RetrofitClient;
import app.gallery.adapter.StoragePermissionHelper;

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoListActivity;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * The launcher: holds the content server's addresses, asks for the storage permission before the
 * device images are loaded, and leads to the app's screens. Back leads to the exit screen.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The content server's root, a setting that points at this machine; it must end in /.
     */
    public static String baseUrl = "http://127.0.0.1:8080/";
    public static String lyricalVideoUrl = "api/lyrical/";
    public static String spectrumVideoUrl = "api/spectrum/";
    public static String videoPhpPath = "api/templates";
    public static CategoryService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Item URLs are built on the root without its trailing /.
        AppController.defaultText = baseUrl.substring(0, baseUrl.length() - 1);
        // Built once on each launch and shared through the static field.
        apiService = RetrofitClient.getClient().create(CategoryService.class);

        if (new StoragePermissionHelper(this).needsStoragePermission()) {
            // Uses request code 1, but onRequestPermissionsResult does not check the code.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        findViewById(R.id.btnLyrical).setOnClickListener(this);
        findViewById(R.id.btnTemplates).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnPrivacy).setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the last result is checked, which is WRITE_EXTERNAL_STORAGE for the request above.
        // An empty array, as from an interrupted request, loads nothing.
        if (grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
            AppController.instance.loadImages();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The handler picks a screen by the tapped view's id.
        switch (view.getId()) {
            case R.id.btnLyrical:
                intent = new Intent(this, LyricalVideoActivity.class);
                intent.putExtra("video_type", "lyrical");
                break;
            case R.id.btnTemplates:
                intent = new Intent(this, Mbit_VideoListActivity.class);
                break;
            case R.id.btnMyCreation:
                intent = new Intent(this, MyCreationActivity.class);
                break;
            // btnPrivacy is the only other registered button, so it ends up here and opens
            // WebViewActivity.
            default:
                intent = new Intent(this, WebViewActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Exit_Activity.class));
        // Finishing removes the launcher from the back stack, so leaving Exit_Activity does not
        // return here.
        finish();
    }
}
