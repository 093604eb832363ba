package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.gallery.adapter.ImageData;

import c.g.b.b.f.a.oy1;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.Evrivex.MBit.VideoStatus.Activity.ImageSelectActivity;
import org.Evrivex.MBit.VideoStatus.Activity.PreviewActivity;
import org.Evrivex.MBit.VideoStatus.Activity.VideoCreatorActivity;
import org.Evrivex.MBit.VideoStatus.Activity.VideoPlayerActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoCreatorActivityTest extends AppTestCase {

    /** The files the renders wrote on external storage, deleted afterwards. */
    public final List<File> written = new ArrayList<>();

    @After
    public void deleteRenders() {
        for (File file : written) {
            file.delete();
        }
    }

    public VideoCreatorActivity startWithThreeImages() throws Exception {
        for (int i = 0; i < 3; i++) {
            ImageData item = new ImageData();
            item.imagePath = image(new File(temp.getRoot(), i + ".jpg"), 40, 30, 0x3366FF * (i + 1)).getPath();
            AppController.instance.addItem(item);
        }
        String folder = oy1.c(".TempVideo");
        written.addAll(Arrays.asList(new File(folder + "TempVideo.mp4"), new File(folder + "watermark.png")));
        return Robolectric.buildActivity(VideoCreatorActivity.class).setup().get();
    }

    /** Waits for the render to open the player, and checks the video it opens on. */
    public File awaitPlayer(VideoCreatorActivity creator) throws Exception {
        idleUntil(60000, () -> shadowOf(creator).peekNextStartedActivity() != null);
        Intent player = shadowOf(creator).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        File video = new File(player.getStringExtra("videoPath"));
        written.add(video);
        assertEquals(new File(oy1.c("Videos")), video.getParentFile());
        byte[] bytes = Files.readAllBytes(video.toPath());
        assertTrue(bytes.length > 1000);
        assertEquals("ftyp", new String(bytes, 4, 4, StandardCharsets.US_ASCII));
        return video;
    }

    /** The kinds of the video's streams, e.g. "video,audio". */
    public static String streams(File video) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", video.getPath()).start();
        String kinds = new String(probe.getInputStream().readAllBytes(), StandardCharsets.US_ASCII).trim().replace("\n", ",");
        assertEquals(0, probe.waitFor());
        return kinds;
    }

    @Test
    public void rendersTheSelectionWithTheWatermarkAndOpensThePlayerOnIt() throws Exception {
        VideoCreatorActivity creator = startWithThreeImages();
        File video = awaitPlayer(creator);
        assertTrue(video.getName().matches("\\d\\d-\\d\\d-\\d{4}-\\d{6}\\.mp4"));
        assertEquals("video", streams(video));
        assertTrue(new File(oy1.c(".TempVideo") + "TempVideo.mp4").length() > 1000);
        assertTrue(new File(oy1.c(".TempVideo") + "watermark.png").length() > 0);
        assertTrue(creator.percentageText.getText().toString().startsWith("Video Rendering "));
        assertTrue(creator.isFinishing());
    }

    @Test
    public void aChosenTemplateLiesOverThePhotosWithItsSound() throws Exception {
        PreviewActivity.videoUrl = video(new File(temp.getRoot(), "template.mp4"), "72x128").getPath();
        PreviewActivity.webmUrl = video(new File(temp.getRoot(), "template.webm"), "72x128").getPath();
        assertEquals("video,audio", streams(awaitPlayer(startWithThreeImages())));
    }

    @Test
    public void editOpensThePickerInEditModeAndItsDoneRendersAgain() throws Exception {
        VideoCreatorActivity creator = startWithThreeImages();
        creator.findViewById(R.id.btnEdit).performClick();
        Intent picker = shadowOf(creator).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.hasExtra("extra_from_preview"));

        // The first render's video goes, so the second can take its name within the same second
        awaitPlayer(creator).delete();
        // The picker was started for a result: its Done renders again
        shadowOf(creator).receiveResult(picker, Activity.RESULT_OK, null);
        awaitPlayer(creator);
    }
}
