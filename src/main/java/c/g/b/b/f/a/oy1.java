package c.g.b.b.f.a;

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

import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.R;

/**
 * The app's own helper: the shared progress dialog, screen tracking, the app's folders on external
 * storage, file reading and the native ads of the screens' ad slots.
 */
public class oy1 {

    /**
     * The progress dialog shown by b(Activity); callers dismiss it when their request ends.
     */
    public static LoadingDialog d;

    /**
     * The Facebook native ad of the last slot started by b(Activity, RelativeLayout, CardView).
     */
    public static NativeAd b_4;

    /**
     * The Facebook native banner ad that GoogleNativeBannerAdListener renders.
     */
    public static NativeBannerAd c_4;

    /**
     * Counts the chances to show an interstitial, so only every second one shows it.
     */
    public static int interstitialChances = 0;

    public static void b(Activity activity) {
        d = new LoadingDialog(activity, R.style.LoadingDialogTheme);
        d.setCancelable(false);
        d.show();
    }

    public static void a(Activity activity, String screenName) {
        Log.i("Screen", activity.getClass().getSimpleName() + ": " + screenName);
    }

    // A short fade on the tapped tile before its list opens.
    public static void a(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }

    /**
     * The app's folder of that name on external storage, made if missing, with a trailing separator.
     */
    public static String c(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), AppController.instance.getString(R.string.app_name) + File.separator + name);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    // Writes the watermark image into .TempVideo as watermark.png.
    public static void c(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.drawable.watermark);
             OutputStream out = new FileOutputStream(c(".TempVideo") + "watermark.png")) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The whole text of a file.
    public static String f(String path) throws IOException {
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

    public static boolean a() {
        return interstitialChances++ % 2 == 1;
    }

    /**
     * Starts a slot's native ad; on failure its listener falls back to Google's native ad and then
     * to banners.
     */
    public static void b(Activity activity, RelativeLayout container, CardView cardView) {
        b_4 = new NativeAd(activity, AppController.fbNativePlacementId);
        b_4.setAdListener(new GoogleNativeAdListener(activity, container, cardView));
        b_4.loadAd();
    }
}
