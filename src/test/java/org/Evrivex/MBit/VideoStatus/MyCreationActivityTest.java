/*
 * Checks the saved-videos screen against files written into the app's Videos folder. It should
 * list only the MP4 files, including one in a subfolder, keep them in reverse of the order in
 * videoPaths, and start the player with the tapped one. With no files, it shows the empty view
 * instead of the list.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.Evrivex.MBit.VideoStatus.Activity.MyCreationActivity;
import org.Evrivex.MBit.VideoStatus.Activity.VideoPlayerActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCreationActivityTest extends AppTestCase {

    @Test
    public void listsTheRenderedVideosInReverseAndPlaysTheTappedOne() throws Exception {
        // Four entries are made: an MP4 at the top, a subfolder old with another MP4 in it, and a
        // text file.
        Files.write(new File(AppUtils.getFolder("Videos") + "01-01-2026-100000.mp4").toPath(), new byte[8]);
        new File(AppUtils.getFolder("Videos"), "old").mkdirs();
        Files.write(new File(AppUtils.getFolder("Videos") + "old/02-01-2026-100000.mp4").toPath(), new byte[8]);
        Files.write(new File(AppUtils.getFolder("Videos") + "notes.txt").toPath(), new byte[8]);

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Two items means both MP4 files are listed, the nested one included, while notes.txt and
        // the old folder itself are left out.
        assertEquals(2, creations.videoItems.size());
        // With two entries, reverse order puts videoPaths index 1 first in videoItems.
        assertEquals(creations.videoPaths.get(1), creations.videoItems.get(0).videoUrl);
        assertEquals(View.GONE, creations.emptyLayout.getVisibility());

        idleUntil(2000, () -> creations.videoRecycler.getChildCount() == 2);
        creations.videoRecycler.getChildAt(0).performClick();
        Intent play = shadowOf(creations).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The intent carries the tapped row's URL, which is item 0.
        assertEquals(creations.videoItems.get(0).videoUrl, play.getStringExtra("videoPath"));
    }

    @Test
    public void withNoVideosShowsTheEmptyView() {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, creations.emptyLayout.getVisibility());
        assertEquals(View.GONE, creations.videoRecycler.getVisibility());
    }
}
