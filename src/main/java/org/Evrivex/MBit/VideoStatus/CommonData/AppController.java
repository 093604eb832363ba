/*
 * Holds process-wide app state for the gallery and selection screens, and runs start-up work: an
 * optional scan of device images, SDK and ad setup, and a swap of the default serif typeface.
 * loadImages queries MediaStore and groups non-GIF image paths by bucket id into bucketIds and
 * itemsByBucket, which getBucketItems then reads. The static selection list is shared by every
 * caller, and addItem and removeItem keep each item's imageCount equal to how many times it sits
 * in that list. reset empties the caches and the selection, then rescans.
 */
package org.Evrivex.MBit.VideoStatus.CommonData;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.sdk.SdkConfig;
import app.sdk.SdkInitializer;

import com.facebook.ads.AudienceNetworkAds;

import app.gallery.VisualStyle;
import app.gallery.adapter.AdapterMarker;
import app.gallery.adapter.ImageData;
import app.gallery.adapter.StoragePermissionHelper;
import app.gallery.adapter.Theme;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.Evrivex.MBit.VideoStatus.R;

public class AppController  extends Application {

    public static String bannerAdUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeAdUnitId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String rewardedAdUnitId = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";

    public static String fbBannerPlacementId = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fbInterstitialPlacementId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fbNativePlacementId = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fbNativeBannerPlacementId = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String fbRewardedPlacementId = "YOUR_FB_REWARDED_PLACEMENT_ID";

  /**
   * Assigned at the start of onCreate so static callers can reach the running application.
   */
  public static AppController instance;
  public static String defaultText = "";

  public boolean loaded = false;

  public static VisualStyle currentItem;
  /**
   * The list object lives for the whole process; reset only clears its contents and never replaces
   * it.
   */
  public static final ArrayList<ImageData> selectedItems = new ArrayList<ImageData>();
  /**
   * Cleared by reset; nothing else in this class fills or reads it.
   */
  public static ArrayList<String> cachedBucketIds = new ArrayList<String>();


  public static String folderName;

  public Theme theme = Theme.Shine;

  /**
   * Distinct bucket ids in the order the cursor first returns them; replaced by each loadImages
   * call.
   */
  public ArrayList<String> bucketIds;
  /**
   * Null until loadImages runs, and set to null again during reset before the rescan.
   */
  public HashMap<String,ArrayList<ImageData>> itemsByBucket;
  public AdapterMarker listener;
  /**
   * loadImages sets this to the bucket of the first cursor row, which is the first bucket by
   * display name in descending order.
   */
  public String currentBucketId="";

  public int minPosition = Integer.MAX_VALUE;

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the image scan and SDK calls, so later code can rely on the static
        // instance.
        instance = this;

        StoragePermissionHelper storageHelper = new StoragePermissionHelper(this);
        // When the helper reports that permission is still needed, no scan happens here and
        // itemsByBucket stays null until loadImages or reset is called.
        if (!storageHelper.needsStoragePermission()) {
            loadImages();
        }

        // Two separate configs are applied: the first enables the SDK, and the second sets read
        // and connect timeouts of 1000 * 30 = 30000 ms. Any exception is printed and start-up
        // continues.
        try {
            SdkInitializer.initialize(getApplicationContext());
            SdkConfig.Builder builder = SdkConfig.newBuilder();
            builder.setEnabled(true);
            SdkInitializer.applyConfig(getApplicationContext(), builder.build());
            SdkConfig.Builder timeoutBuilder = SdkConfig.newBuilder();
            timeoutBuilder.setReadTimeout(1000 * 30);
            timeoutBuilder.setConnectTimeout(1000 * 30);
            SdkInitializer.applyConfig(getApplicationContext(), timeoutBuilder.build());
        } catch (Exception e) { e.printStackTrace(); }

        // Replace the default serif typeface with the bundled font
        try {
            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/NexaBold.otf");
            // SERIF is a static field of Typeface, so set(null, ...) replaces the shared value
            // that later serif lookups return.
            Field serifField = Typeface.class.getDeclaredField("SERIF");
            serifField.setAccessible(true);
            serifField.set(null, typeface);
        } catch (Exception e) {
            // On failure only a log entry is written, and the platform serif face stays in place.
            Log.e("TypefaceUtil", "Can not set custom font " + "fonts/NexaBold.otf" + " instead of " + "SERIF");
        }
        SdkInitializer.initializeWithAppId(this,getResources().getString(R.string.admobAppId));

        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);

    }

    /**
     * Returns an empty list for an unknown bucket id, so callers need no null check. It needs
     * loadImages to have built the map first.
     */
    public ArrayList<?> getBucketItems (String bucketId) {
      ArrayList<ImageData> items = getItemsByBucket().get(bucketId);
      if(items==null)
        items = new ArrayList<ImageData>();
      return items;
    }

    /**
     * Order matters: the caches and the selection are emptied before loadImages rebuilds the
     * bucket structures. System.gc is only a hint to the runtime.
     */
    public void reset() {
      cachedBucketIds.clear();
      itemsByBucket = null;
      getSelectedItems().clear();
      System.gc();
      loadImages();
    }

    public void removeItem(int pos){
      // An index at or past the end is ignored. A valid removal lowers that item's count, so a
      // photo added twice drops from 2 to 1.
      if(pos< selectedItems.size()) {
          ImageData item = selectedItems.remove(pos);
          item.imageCount--;
      }
    }

    public void addItem(ImageData item) {
      selectedItems.add(item);
      // The same item may be added more than once, and imageCount counts each occurrence.
      item.imageCount++;
    }

    public void setListener (AdapterMarker listener) {
        this.listener = listener;
    }


    /**
     * Runs before onCreate in the Android lifecycle, so whatever MultiDex sets up is in place
     * before onCreate starts.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    public HashMap<String, ArrayList<ImageData>> getItemsByBucket() {
    return itemsByBucket;
  }

  public void setCurrentBucketId(String bucketId) {
    this.currentBucketId = bucketId;
  }

  public String getSavedTheme() {
    final SharedPreferences preferences = getSharedPreferences("theme", MODE_PRIVATE);
    // Falls back to the name of Theme.Shine when the "theme" preferences hold no "current_theme"
    // entry.
    final String name = preferences.getString("current_theme", Theme.Shine.toString());
    return name;
  }


  public void loadImages() {
      // Both structures are created fresh, so a rescan never mixes with earlier results.
      bucketIds = new ArrayList<>();
      itemsByBucket   = new HashMap<>();

      String[] projection = {
              MediaStore.Images.Media.DATA,
              MediaStore.Images.Media._ID,
              MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
              MediaStore.Images.ImageColumns.BUCKET_ID,
              MediaStore.Images.Media.DATE_TAKEN};

      Cursor cursor = getContentResolver().query(
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              projection,
              null,
              null,
              MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC");

      // If the query returns no rows, the structures stay empty and currentBucketId keeps its
      // earlier value.
      if (cursor.moveToFirst()) {
          int bucketColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
          int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);

          setCurrentBucketId(cursor.getString(bucketIdColumn));
          do {
              ImageData item   = new ImageData();
              item.imagePath   = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
              // The suffix test is case-sensitive: "a.gif" is skipped, while "b.jpg" is kept.
              if (!item.imagePath.endsWith(".gif")) {
                  String bucketStr = cursor.getString(bucketColumn);

                  String bucketIdStr = cursor.getString(bucketIdColumn);

                  // A linear contains check that keeps each id once, in first-seen order.
                  if(!bucketIds.contains(bucketIdStr)) {
                      bucketIds.add(bucketIdStr);
                  }

                  // Get-or-create; the put that follows stores a list created here and rewrites an
                  // existing one under the same key.
                  ArrayList<ImageData> existingItems = itemsByBucket.get(bucketIdStr);
                  if(existingItems==null)
                      existingItems = new ArrayList<>();


                  item.folderName = bucketStr;
                  existingItems.add(item);
                  itemsByBucket.put
                          (bucketIdStr,existingItems);
              }
          } while (cursor.moveToNext());
      }
      // Closed after iteration so the query's resources are released.
      cursor.close();
  }

  public AdapterMarker getListener() {
    return listener;
  }
  public String getCurrentBucketId() {
    return currentBucketId;
  }
  public ArrayList<ImageData> getSelectedItems(){
    return selectedItems;
  }

}
