/*
 * Renders real videos through VideoCreatorActivity with ffmpeg and ffprobe run on the test
 * machine. startWithImages puts generated photos into AppController's selection and starts the
 * activity. awaitPlayer waits for the player intent and checks the saved MP4, and probe, streams,
 * duration and assertColour read the result back. The tests cover a plain render, a render under a
 * template set through PreviewActivity's static URLs, and pressing Edit mid-render. Files the
 * renders leave on external storage are collected in written and deleted after each test.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.gallery.adapter.ImageData;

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
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class VideoCreatorActivityTest extends AppTestCase {

    /** The files the renders wrote on external storage, deleted afterwards. */
    public final List<File> written = new ArrayList<>();

    @After
    public void deleteRenders() {
        // Only the Edit test sets ffmpeg.path; clearing it here keeps its slow script out of later
        // tests.
        System.clearProperty("ffmpeg.path");
        for (File file : written) {
            file.delete();
        }
    }

    public VideoCreatorActivity startWithImages(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            ImageData item = new ImageData();
            // Each photo is 40x30 with its own colour, 0x3366FF times its index plus one, so the
            // first is 0x3366FF, the colour assertColour looks for under the template.
            item.imagePath = image(new File(temp.getRoot(), i + ".jpg"), 40, 30, 0x3366FF * (i + 1)).getPath();
            // addItem puts the photo into AppController's shared selection, which the activity
            // renders once started.
            AppController.instance.addItem(item);
        }
        String folder = AppUtils.getFolder(".TempVideo");
        // The temporary video and watermark image are registered before the render makes them, so
        // they are deleted even if a later assert fails.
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
        // Finished renders go in the Videos folder, not the temporary one.
        assertEquals(new File(AppUtils.getFolder("Videos")), video.getParentFile());
        byte[] bytes = Files.readAllBytes(video.toPath());
        assertTrue(bytes.length > 1000);
        assertEquals("ftyp", new String(bytes, 4, 4, StandardCharsets.US_ASCII));
        return video;
    }

    /** What ffprobe tells of the given entries, one value a line, e.g. "stream=codec_type". */
    public static String probe(File video, String entries) throws Exception {
        // With csv=p=0, ffprobe prints just the values, one a line, with no section names, and -v
        // error holds back all but errors.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", video.getPath()).start();
        // The output is read to its end before waitFor, so a full pipe cannot stall the process.
        String values = new String(probe.getInputStream().readAllBytes(), StandardCharsets.US_ASCII).trim();
        assertEquals(0, probe.waitFor());
        return values;
    }

    /** The kinds of the video's streams, e.g. "video,audio". */
    public static String streams(File video) throws Exception {
        return probe(video, "stream=codec_type").replace("\n", ",");
    }

    public static double duration(File video) throws Exception {
        return Double.parseDouble(probe(video, "format=duration"));
    }

    /** Checks the colour of the video's frame at 1 s around (x, y). */
    public static void assertColour(int rgb, File video, int x, int y) throws Exception {
        // Seeks to 1 s, takes one frame, crops the 2x2 block at (x, y), scales it to a single
        // pixel and writes it out as three raw bytes: red, green, blue.
        byte[] pixel = ffmpeg("-ss", "1", "-i", video.getPath(), "-frames:v", "1", "-vf", "crop=2:2:" + x + ":" + y + ",scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        for (int c = 0; c < 3; c++) {
            // The shift is 16, 8 and 0 for c = 0, 1, 2, so 0x3366FF expects 0x33, 0x66 and 0xFF; &
            // 0xff turns the signed byte into 0 to 255, and 24 allows for compression.
            assertEquals((rgb >> (16 - 8 * c)) & 0xff, pixel[c] & 0xff, 24);
        }
    }

    @Test
    public void rendersTheSelectionWithTheWatermarkAndOpensThePlayerOnIt() throws Exception {
        VideoCreatorActivity creator = startWithImages(3);
        File video = awaitPlayer(creator);
        assertTrue(video.getName().matches("\\d\\d-\\d\\d-\\d{4}-\\d{6}\\.mp4"));
        // Only a video stream: this render carries no sound.
        assertEquals("video", streams(video));
        assertTrue(new File(AppUtils.getFolder(".TempVideo") + "TempVideo.mp4").length() > 1000);
        assertTrue(new File(AppUtils.getFolder(".TempVideo") + "watermark.png").length() > 0);
        assertTrue(creator.percentageText.getText().toString().startsWith("Video Rendering "));
        assertTrue(creator.isFinishing());
    }

    @Test
    public void aChosenTemplateLiesOverThePhotosWithItsSoundAndEndsWithThem() throws Exception {
        // An 8 s template: a webm whose top fifth is opaque yellow and the rest transparent, and its mp4 with the sound
        File webm = new File(temp.getRoot(), "template.webm");
        File mp4 = new File(temp.getRoot(), "template.mp4");
        // H/5 of 128 is 25.6, so rows 0 to 25 are opaque yellow, and every row below lets the
        // photos through.
        ffmpeg("-f", "lavfi", "-i", "color=c=yellow:s=72x128:r=10:d=8", "-vf", "format=rgba,geq=r='r(X,Y)':g='g(X,Y)':b='b(X,Y)':a='if(lt(Y,H/5),255,0)'",
                "-c:v", "libvpx-vp9", "-pix_fmt", "yuva420p", webm.getPath());
        // The mp4 supplies the sound, 8 s of sine, which is longer than the photos last.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=8:size=72x128:rate=10", "-f", "lavfi", "-i", "sine=duration=8", "-pix_fmt", "yuv420p", mp4.getPath());
        // The render takes its template from PreviewActivity's static fields, set here to local
        // paths instead of server URLs.
        PreviewActivity.webmUrl = webm.getPath();
        PreviewActivity.videoUrl = mp4.getPath();

        File video = awaitPlayer(startWithImages(3));
        assertEquals("video,audio", streams(video));
        // The sound stops with the three photos' 6 s
        assertEquals(6, duration(video), 0.5);
        // Three photos in 6 s make 2 s each, so at 1 s the first photo, 0x3366FF, shows; y = 100
        // lies in the yellow band and y = 640 below it.
        assertColour(0xffff00, video, 360, 100);
        assertColour(0x3366ff, video, 360, 640);
    }

    @Test
    public void editDuringTheWatermarkStopsItLeavesNoBrokenVideoAndTheEditedSelectionRendersOnce() throws Exception {
        // The watermark pass reads its video in real time, so Edit always finds it running
        File slowWatermark = temp.newFile("ffmpeg.sh");
        Files.writeString(slowWatermark.toPath(), "#!/bin/sh\ncase \"$*\" in *watermark.png*) exec ffmpeg -re \"$@\";; esac\nexec ffmpeg \"$@\"\n");
        assertTrue(slowWatermark.setExecutable(true));
        // ffmpeg.path points the render's ffmpeg runs at the script; deleteRenders clears it
        // afterwards.
        System.setProperty("ffmpeg.path", slowWatermark.getPath());
        File videos = new File(AppUtils.getFolder("Videos"));
        List<String> before = Arrays.asList(videos.list());
        VideoCreatorActivity creator = startWithImages(5);
        // The wait ends once a new file appears in Videos, and that is the moment Edit is pressed.
        idleUntil(60000, () -> videos.list().length > before.size());
        creator.findViewById(R.id.btnEdit).performClick();
        Intent picker = shadowOf(creator).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.hasExtra("extra_from_preview"));

        // Two photos go in the picker, and its Done renders the other three
        AppController.instance.loadImages();
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, picker).setup().get();
        // Index 4 is removed before 3, so the first removal cannot shift the photo the second one
        // targets.
        ImageSelectActivityTest.remove(select, 4).performClick();
        ImageSelectActivityTest.remove(select, 3).performClick();
        select.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // Robolectric does not pass the picker's result back by itself, so it is handed to the
        // creator along with the picker's intent and result code.
        shadowOf(creator).receiveResult(picker, shadowOf(select).getResultCode(), null);
        File video = awaitPlayer(creator);
        // Five photos less two leaves three, so 6 s at 2 s each.
        assertEquals(6, duration(video), 0.5);

        // The stopped render opens no second player, and its unfinished video is gone
        long end = System.currentTimeMillis() + 3000;
        // The condition only turns true once 3 s have passed, giving the stopped render time to
        // open a player if it were going to.
        idleUntil(5000, () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(creator).getNextStartedActivity());
        List<String> after = new ArrayList<>(Arrays.asList(videos.list()));
        after.removeAll(before);
        assertEquals(Arrays.asList(video.getName()), after);
    }
}
