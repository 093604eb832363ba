/*
 * Covers the template list reached from the splash screen. The splash's test server serves a zip
 * built here, the list shows it as a row, and a tap downloads and unpacks it and then opens
 * Mbit_Preview_Activity. A second test stops the server and checks the error path. openFromSplash
 * ties the two screens together by building the list from the intent the splash's Templates button
 * starts, so the list runs with whatever extras the splash sets.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.Evrivex.MBit.VideoStatus.Activity.SplashActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppUtils;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_Preview_Activity;
import org.Evrivex.MBit.VideoStatus.EvriVex.Mbit_VideoListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Mbit_VideoListActivityTest extends AppTestCase {

    /**
     * Clicks the splash's Templates button and builds the list from the intent it started;
     * getNextStartedActivity takes that intent off the queue, so each call needs its own click.
     */
    public Mbit_VideoListActivity openFromSplash(SplashActivity splash) {
        splash.findViewById(R.id.btnTemplates).performClick();
        return Robolectric.buildActivity(Mbit_VideoListActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aTappedTemplateIsDownloadedUnzippedAndPreviewed() throws Exception {
        SplashActivity splash = startServer();
        File mp4 = video(new File(temp.getRoot(), "party.mp4"), "64x64");
        // The zip holds a folder entry and two files inside it, so unpacking must create the
        // folder and write both files into it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dataFile("templates/Party Time.zip")))) {
            zip.putNextEntry(new ZipEntry("Party Time/"));
            zip.putNextEntry(new ZipEntry("Party Time/party.png"));
            zip.write(Files.readAllBytes(image(new File(temp.getRoot(), "party.png"), 8, 8, 0xff0000).toPath()));
            zip.putNextEntry(new ZipEntry("Party Time/party.mp4"));
            zip.write(Files.readAllBytes(mp4.toPath()));
        }

        Mbit_VideoListActivity list = openFromSplash(splash);
        idleUntil(10000, () -> list.videoList.getChildCount() == 1);
        assertFalse(AppUtils.progressDialog.isShowing());
        // The one row's title is the zip's name without .zip.
        assertEquals("Party Time", ((TextView) list.videoList.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        list.videoList.getChildAt(0).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        // The label and bar are looked up while the dialog shows, and they still hold their final
        // values after it is dismissed.
        TextView percentage = download.findViewById(R.id.tvPercentage);
        ProgressBar progressBar = download.findViewById(R.id.progressBar);
        idleUntil(20000, () -> shadowOf(list).peekNextStartedActivity() != null);

        assertEquals("100 %", percentage.getText().toString());
        assertEquals(100, progressBar.getProgress());
        assertFalse(download.isShowing());
        File template = new File(Mbit_VideoListActivity.appFolderPath, "Party Time");
        // Equal lengths show the video came out of the zip whole.
        assertEquals(mp4.length(), new File(template, "party.mp4").length());
        assertTrue(new File(template, "party.png").isFile());
        // The unpack folder stays, while the downloaded zip is removed.
        assertTrue(new File(Mbit_VideoListActivity.zipDirPath).isDirectory());
        assertFalse(new File(Mbit_VideoListActivity.zipFilePath).exists());
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(Mbit_Preview_Activity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Party Time", preview.getStringExtra("video_name"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void aServerErrorSaysSoAndClosesTheDialog() throws Exception {
        SplashActivity splash = startServer();
        // The server is stopped after the splash has its address, so the list has somewhere to
        // send its request but nothing answers.
        server.stop();
        Mbit_VideoListActivity list = openFromSplash(splash);
        idleUntil(10000, () -> !AppUtils.progressDialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.strServerError), ShadowToast.getTextOfLatestToast());
        // No adapter is set when loading fails.
        assertNull(list.videoAdapter);
    }
}
