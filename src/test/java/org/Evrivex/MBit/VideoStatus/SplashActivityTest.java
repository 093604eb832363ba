/*
 * Covers the splash screen. startServer brings it up against a local server whose base URL lands
 * in AppController.defaultText. Its four buttons each start their own screen, and back leads to
 * Exit_Activity. A granted storage permission makes AppController load the device's images grouped
 * by bucket.
 */
package org.Evrivex.MBit.VideoStatus;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import java.util.Arrays;

import org.Evrivex.MBit.VideoStatus.Activity.Exit_Activity;
import org.Evrivex.MBit.VideoStatus.Activity.LyricalVideoActivity;
import org.Evrivex.MBit.VideoStatus.Activity.MyCreationActivity;
import org.Evrivex.MBit.VideoStatus.Activity.SplashActivity;
import org.Evrivex.MBit.VideoStatus.Activity.WebViewActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void startShowsTheFirstScreen() throws Exception {
        SplashActivity splash = startServer();
        // assertSame shows that the application object itself is stored in AppController.instance.
        assertSame(RuntimeEnvironment.getApplication(), AppController.instance);
        assertEquals("http://127.0.0.1:" + server.port(), AppController.defaultText);

        // buttons and screens are parallel arrays: the button at index i must start the screen at
        // the same index.
        int[] buttons = {R.id.btnLyrical, R.id.btnTemplates, R.id.btnMyCreation, R.id.btnPrivacy};
        Class<?>[] screens = {LyricalVideoActivity.class, Mbit_VideoListActivity.class, MyCreationActivity.class, WebViewActivity.class};
        StringBuilder shown = new StringBuilder("First screen:");
        for (int i = 0; i < buttons.length; i++) {
            Button button = splash.findViewById(buttons[i]);
            shown.append(" [").append(button.getText()).append("]");
            button.performClick();
            // Taking the intent off the queue means the next click's intent is the one read on the
            // next pass.
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        System.out.println(shown);

        splash.findViewById(R.id.btnLyrical).performClick();
        assertEquals("lyrical", shadowOf(splash).getNextStartedActivity().getStringExtra("video_type"));

        splash.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storagePermissionGrantedLoadsTheDeviceImagesByBucket() {
        // Each triple is a file path, a folder name and a bucket id, as the asserts below read
        // them; bucket 11 holds two JPEGs, and bucket 22 holds a PNG and a GIF.
        mediaStore("/sdcard/DCIM/a.jpg", "Camera", "11", "/sdcard/Pictures/b.png", "Pictures", "22",
                "/sdcard/DCIM/c.jpg", "Camera", "11", "/sdcard/Pictures/d.gif", "Pictures", "22");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppController app = AppController.instance;
        assertNull(app.getItemsByBucket());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // One result is passed per requested permission, two here; denying both leaves the images
        // unloaded.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertNull(app.getItemsByBucket());

        // The shadow grant comes first, so a permission check made while handling the result
        // agrees with the granted results.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // Bucket ids come in the order first seen, with no duplicates, and the first one becomes
        // the current bucket.
        assertEquals(Arrays.asList("11", "22"), app.bucketIds);
        assertEquals("11", app.getCurrentBucketId());
        assertEquals(2, app.getBucketItems("11").size());
        // The gif is left out
        assertEquals(1, app.getBucketItems("22").size());
        assertEquals("Pictures", app.getItemsByBucket().get("22").get(0).folderName);
        // An unknown bucket gives an empty list, not null.
        assertEquals(0, app.getBucketItems("33").size());
    }
}
