/*
 * Walks one template through the photo preview. The list screen sets the templates folder, and the
 * preview plays the template video on a loop. Each photo is picked through the media store,
 * cropped and rotated in the crop screen, saved, and handed back as a result. Done refuses until
 * the number of images in the template's JSON is filled, then starts the render screen with the
 * template folder and finishes. Photos are kept in a static list, which opening another template
 * empties.
 */
package org.Evrivex.MBit.VideoStatus;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.Evrivex.MBit.VideoStatus.EvriVex.ImageCrop_Activity;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_Preview_Activity;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoCreateActivity;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class Mbit_Preview_ActivityTest extends AppTestCase {

    @Test
    public void aPickedPhotoIsCroppedRotatedSavedAndLeadsToTheRender() throws Exception {
        // The list screen sets where templates live
        Mbit_VideoListActivity list = Robolectric.buildActivity(Mbit_VideoListActivity.class).setup().get();
        // The template folder Party holds the image, the 64x64 video and the JSON read by the
        // preview.
        File template = new File(Mbit_VideoListActivity.appFolderPath, "Party");
        image(new File(template, "party.png"), 8, 8, 0x00ff00);
        video(new File(template, "party.mp4"), "64x64");
        // The template asks for two photos
        Files.write(new File(template, "system_log.json").toPath(), "{\"images\":[{},{}]}".getBytes(StandardCharsets.UTF_8));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Mbit_Preview_Activity.class).putExtra("video_name", "Party");
        Mbit_Preview_Activity preview = Robolectric.buildActivity(Mbit_Preview_Activity.class, open).setup().get();
        ShadowActivity screen = shadowOf(preview);

        // The template's video plays, over and over
        ShadowVideoView player = shadowOf((android.widget.VideoView) preview.videoView);
        assertEquals(new File(template, "party.mp4").getPath(), player.getVideoURIString());
        // A real MediaPlayer is passed to the prepared callback so that the looping it sets can be
        // checked.
        MediaPlayer media = new MediaPlayer();
        player.getOnPreparedListener().onPrepared(media);
        assertTrue(media.isLooping());
        assertTrue(preview.videoView.isPlaying());

        // Done without a photo does nothing
        preview.doneButton.performClick();
        assertNull(screen.getNextStartedActivity());
        assertFalse(preview.isFinishing());

        preview.addImageButton.performClick();
        // Add opens the system picker for a result with request code 678.
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(678, pick.requestCode);
        File photo = image(new File(temp.getRoot(), "photo.jpg"), 120, 60, 0x3366cc);
        // The helper numbers rows from 1, so the missing file /sdcard/DCIM/other.jpg gets id 1 and
        // the real photo gets id 2.
        mediaStore("/sdcard/DCIM/other.jpg", "Camera", "1", photo.getPath(), "Camera", "1");
        // A picked photo whose file can't be read: the screen says so and crops nothing
        screen.receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getNextStartedActivityForResult());
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/2"));
        // The same picked intent is reused below for the second photo.
        screen.receiveResult(pick.intent, RESULT_OK, picked);

        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(ImageCrop_Activity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(456, crop.requestCode);
        assertEquals(0, crop.intent.getIntExtra("position", -1));
        // The preview holds the picked photo decoded at its full 120 by 60 size.
        assertEquals(Arrays.asList(120, 60), Arrays.asList(Mbit_Preview_Activity.previewBitmap.getWidth(), Mbit_Preview_Activity.previewBitmap.getHeight()));

        ImageCrop_Activity cropper = Robolectric.buildActivity(ImageCrop_Activity.class, crop.intent).setup().get();
        // The cropper prepares its bitmap while a progress dialog shows, so the test waits for the
        // dialog to close.
        idleUntil(5000, () -> !cropper.progressDialog.isShowing());
        Bitmap scaled = cropper.sourceBitmap;
        cropper.btnRotate.performClick();
        // Rotation swaps the bitmap's width and height.
        assertEquals(Arrays.asList(scaled.getHeight(), scaled.getWidth()), Arrays.asList(cropper.sourceBitmap.getWidth(), cropper.sourceBitmap.getHeight()));

        cropper.btnCrop.performClick();
        // The crop for slot 0 is saved as IMG_0.jpg in the app's temporary images folder on
        // external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), cropper.getString(R.string.app_name) + "/" + cropper.getString(R.string.temp_images) + "/IMG_0.jpg");
        assertTrue(saved.length() > 0);
        Intent result = shadowOf(cropper).getResultIntent();
        assertEquals(RESULT_OK, shadowOf(cropper).getResultCode());
        assertEquals(saved.getPath(), result.getStringExtra("crop_image"));
        assertEquals(0, result.getIntExtra("position", -1));
        assertTrue(cropper.isFinishing());

        // Passing the crop result back records the saved path in slot order.
        screen.receiveResult(crop.intent, RESULT_OK, result);
        assertEquals(Arrays.asList(saved.getPath()), Mbit_Preview_Activity.selectedImages);
        // One photo of two: Done says so and starts nothing
        screen.clearNextStartedActivities();
        // The earlier crop start was cleared just above, so only an activity started by this Done
        // would be seen.
        preview.doneButton.performClick();
        assertEquals("Please Select All Images First", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getNextStartedActivity());

        // The second photo takes the next slot
        preview.addImageButton.performClick();
        // The second pick reuses the same photo, and its crop is saved as IMG_1.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, RESULT_OK, picked);
        Intent second = screen.getNextStartedActivityForResult().intent;
        ImageCrop_Activity secondCropper = Robolectric.buildActivity(ImageCrop_Activity.class, second).setup().get();
        idleUntil(5000, () -> !secondCropper.progressDialog.isShowing());
        secondCropper.btnCrop.performClick();
        screen.receiveResult(second, RESULT_OK, shadowOf(secondCropper).getResultIntent());
        assertEquals(Arrays.asList(saved.getPath(), saved.getPath().replace("IMG_0", "IMG_1")), Mbit_Preview_Activity.selectedImages);
        preview.doneButton.performClick();
        // With both slots filled, Done starts the render and passes the template folder.
        Intent render = screen.getNextStartedActivity();
        assertEquals(Mbit_VideoCreateActivity.class.getName(), render.getComponent().getClassName());
        assertEquals(template.getPath(), render.getStringExtra("folder_path"));
        assertTrue(preview.isFinishing());

        // The next template starts with no photos
        list.openPreview("Birthday");
        assertTrue(Mbit_Preview_Activity.selectedImages.isEmpty());
    }
}
