/*
 * Checks the server-backed video list for the lyrical and spectrum types. Files written under each
 * type's sad folder on the test server appear as one row, and tapping it opens PreviewActivity
 * with the MP4 and WebM URLs under AppController.defaultText. With the server stopped, the list
 * shows the server-error toast, hides the progress dialog and sets no adapter.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.nio.file.Files;

import org.Evrivex.MBit.VideoStatus.Activity.PreviewActivity;
import org.Evrivex.MBit.VideoStatus.Activity.VideoListActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VideoListActivityTest extends AppTestCase {

    /**
     * Builds the list from an intent carrying a category, an ad type and a video type; both tests
     * use it.
     */
    public VideoListActivity open(String type, String category, String adType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("adType", adType);
        intent.putExtra("video_type", type);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    @Test
    public void lyricalAndSpectrumListsOpenThePreviewOfTheTappedItem() throws Exception {
        startServer();
        for (String type : new String[]{"lyrical", "spectrum"}) {
            // Each type's files go under its own folder, so each pass of the loop sees exactly one
            // row.
            Files.write(dataFile(type + "/sad/a.mp4").toPath(), new byte[16]);
            Files.write(dataFile(type + "/sad/a.png").toPath(), new byte[4]);
            Files.write(dataFile(type + "/sad/a.webm").toPath(), new byte[4]);

            VideoListActivity list = open(type, "sad", type.equals("lyrical") ? "Facebook" : "AdMob");
            idleUntil(10000, () -> list.recyclerView.getChildCount() == 1);
            assertFalse(AppUtils.progressDialog.isShowing());

            list.recyclerView.getChildAt(0).performClick();
            Intent preview = shadowOf(list).getNextStartedActivity();
            // The expected URLs join the server base, the type, the category and the file name.
            String root = AppController.defaultText + "/" + type + "/sad/";
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(root + "a.mp4", preview.getStringExtra("videoUrl"));
            assertEquals(root + "a.webm", preview.getStringExtra("webmUrl"));
        }
    }

    @Test
    public void aServerErrorSaysSoAndClosesTheDialog() throws Exception {
        startServer();
        // Stopping the server after startServer leaves the list an address to ask, but nothing
        // answers.
        server.stop();
        VideoListActivity list = open("spectrum", "love", "AdMob");
        idleUntil(10000, () -> !AppUtils.progressDialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.strServerError), ShadowToast.getTextOfLatestToast());
        assertNull(list.adapter);
    }
}
