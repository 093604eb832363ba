/*
 * Follows the launcher's lyrical button to the lyrical screen, which reads files from the content
 * server's data folder. It checks that the list shows the videos of the love folder, with
 * thumbnails matched by file name, and that the birthday tile opens the video list with its
 * category extras.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.video.status.core.model.VideoItem2;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.Evrivex.MBit.VideoStatus.Activity.LyricalVideoActivity;
import org.Evrivex.MBit.VideoStatus.Activity.SplashActivity;
import org.Evrivex.MBit.VideoStatus.Activity.VideoListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LyricalVideoActivityTest extends AppTestCase {

    @Test
    public void showsTheLoveListAndATileOpensItsCategory() throws Exception {
        SplashActivity splash = startServer();
        // Only the mp4 files in lyrical/love are listed: the jpg serves as song one's thumbnail,
        // and the sad folder is left out. The file contents play no part.
        Files.write(dataFile("lyrical/love/song one.mp4").toPath(), new byte[16]);
        Files.write(dataFile("lyrical/love/song one.jpg").toPath(), new byte[4]);
        Files.write(dataFile("lyrical/love/b.mp4").toPath(), new byte[8]);
        Files.write(dataFile("lyrical/sad/c.mp4").toPath(), new byte[8]);

        splash.findViewById(R.id.btnLyrical).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        LyricalVideoActivity lyrical = Robolectric.buildActivity(LyricalVideoActivity.class, intent).setup().get();
        idleUntil(10000, () -> lyrical.videoAdapter != null);

        String root = org.Evrivex.MBit.VideoStatus.CommonData.AppController.defaultText + "/lyrical/love/";
        assertEquals(2, lyrical.videoList.getAdapter().getItemCount());
        Set<String> videos = new HashSet<>();
        for (VideoItem2 item : lyrical.videos) {
            videos.add(item.videoUrl);
            // Only song one has a jpg of the same name, so only its thumbnail URL is checked;
            // spaces are encoded as %20.
            if (item.videoUrl.endsWith("song%20one.mp4")) {
                assertEquals(root + "song%20one.jpg", item.thumbUrl);
            }
        }
        // Compared as sets, so the order of the list plays no part.
        assertEquals(new HashSet<>(java.util.Arrays.asList(root + "song%20one.mp4", root + "b.mp4")), videos);

        lyrical.findViewById(R.id.llBirthday).performClick();
        Intent category = shadowOf(lyrical).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("birthday", category.getStringExtra("category"));
        assertEquals("AdMob", category.getStringExtra("adType"));
        assertEquals("lyrical", category.getStringExtra("video_type"));
    }
}
