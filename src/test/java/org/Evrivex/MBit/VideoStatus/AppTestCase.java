package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import app.video.ImageCache;

import contentserver.ContentServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.Evrivex.MBit.VideoStatus.Activity.PreviewActivity;
import org.Evrivex.MBit.VideoStatus.Activity.SplashActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_Preview_Activity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the app's tests share: the process-wide state reset, the content server on a data folder the
 * test makes, a device media store, test images and videos, and waiting on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    public ContentServer server;
    public File data;

    @Before
    public void resetProcessState() {
        AppController.selectedItems.clear();
        AppController.cachedBucketIds.clear();
        Mbit_Preview_Activity.selectedImages.clear();
        PreviewActivity.videoUrl = null;
        PreviewActivity.webmUrl = null;
        ImageCache.instance = null;
        MediaStoreProvider.rows.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @After
    public void stopServerAndDeleteDeviceFiles() throws Exception {
        if (server != null) {
            server.stop();
        }
        // The template screens keep their zip and templates on the device's fixed storage path.
        File folder = new File("/storage/emulated/0/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));
        if (folder.exists()) {
            try (Stream<Path> files = Files.walk(folder.toPath())) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // So are the empty folders made on the way there
        for (File parent = folder.getParentFile(); parent != null && parent.delete(); ) {
            parent = parent.getParentFile();
        }
    }

    /**
     * Starts the content server on a free port over a new data folder, points the app's setting at
     * it and starts the launcher, which joins the app to it.
     */
    public SplashActivity startServer() throws Exception {
        data = temp.newFolder("data");
        server = ContentServer.start(0, data);
        SplashActivity.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    public File dataFile(String path) {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        return file;
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    public static void idleUntil(long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static File image(File file, int width, int height, int rgb) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        assertTrue(ImageIO.write(image, file.getName().endsWith(".png") ? "png" : "jpg", file));
        return file;
    }

    /** A short test video from ffmpeg's own sources, with sound. */
    public static File video(File file, String size) throws Exception {
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=" + size + ":rate=10",
                "-f", "lavfi", "-i", "sine=duration=1", "-pix_fmt", "yuv420p", "-shortest", file.getAbsolutePath());
        return file;
    }

    /** Runs this machine's ffmpeg; what it writes to its standard output. */
    public static byte[] ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out = process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return out;
    }

    /** Adds images to the device's media store, one row each: path, bucket name and id. */
    public static void mediaStore(String... pathBucketIds) {
        for (int i = 0; i < pathBucketIds.length; i += 3) {
            MediaStoreProvider.rows.add(new String[]{pathBucketIds[i], String.valueOf(MediaStoreProvider.rows.size() + 1), pathBucketIds[i + 1], pathBucketIds[i + 2], "0"});
        }
    }

    /** The device's media store: the images' columns, all rows or the one of an id. */
    public static class MediaStoreProvider extends ContentProvider {

        public static final List<String[]> rows = new ArrayList<>();
        public static final String[] COLUMNS = {"_data", "_id", "bucket_display_name", "bucket_id", "datetaken"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : COLUMNS;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : rows) {
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(row[1])) {
                    Object[] values = new Object[columns.length];
                    for (int c = 0; c < columns.length; c++) {
                        values[c] = row[java.util.Arrays.asList(COLUMNS).indexOf(columns[c])];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
