package org.Evrivex.MBit.VideoStatus.CommonData;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import app.ads.GoogleNativeAdListener;
import app.gallery.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.Evrivex.MBit.VideoStatus.R;

/**
 * The app's own helper: the shared progress dialog, screen tracking, the app's folders on external
 * storage, file reading and the native ads of the screens' ad slots.
 */
public class AppUtils {

    /**
     * The progress dialog shown by showProgressDialog(Activity); callers dismiss it when their
     * request ends.
     */
    public static LoadingDialog progressDialog;

    /**
     * The Facebook native ad of the last slot started by loadNativeAd.
     */
    public static NativeAd nativeAd;

    /**
     * The Facebook native banner ad that GoogleNativeBannerAdListener renders.
     */
    public static NativeBannerAd nativeBannerAd;

    /**
     * Counts the chances to show an interstitial, so only every second one shows it.
     */
    public static int interstitialChances = 0;

    public static void showProgressDialog(Activity activity) {
        progressDialog = new LoadingDialog(activity, R.style.LoadingDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void logScreen(Activity activity, String screenName) {
        Log.i("Screen", activity.getClass().getSimpleName() + ": " + screenName);
    }

    // A short fade on the tapped tile before its list opens.
    public static void fadeIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }

    /**
     * The app's folder of that name on external storage, made if missing, with a trailing separator.
     */
    public static String getFolder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), AppController.instance.getString(R.string.app_name) + File.separator + name);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    // Writes the watermark image into .TempVideo as watermark.png.
    public static void saveWatermark(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.drawable.watermark);
             OutputStream out = new FileOutputStream(getFolder(".TempVideo") + "watermark.png")) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The whole text of a file.
    public static String readFile(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            copy(in, out);
        }
        return out.toString("UTF-8");
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    public static boolean shouldShowInterstitial() {
        return interstitialChances++ % 2 == 1;
    }

    /**
     * Starts a slot's native ad; on failure its listener falls back to Google's native ad and then
     * to banners.
     */
    public static void loadNativeAd(Activity activity, RelativeLayout container, CardView cardView) {
        nativeAd = new NativeAd(activity, AppController.fbNativePlacementId);
        nativeAd.setAdListener(new GoogleNativeAdListener(activity, container, cardView));
        nativeAd.loadAd();
    }
}
