/*
 * Checks the preview screen. The two URLs from the intent land in PreviewActivity's static fields,
 * the VideoView gets the MP4 URL and loops it once prepared, and the Select Photos button opens
 * the photo picker without the extra_from_preview flag that the editor's Edit path sets.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.Evrivex.MBit.VideoStatus.Activity.ImageSelectActivity;
import org.Evrivex.MBit.VideoStatus.Activity.PreviewActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class PreviewActivityTest extends AppTestCase {

    @Test
    public void playsTheChosenVideoInALoopAndLeadsToThePicker() {
        String root = "http://127.0.0.1:8080/lyrical/sad/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        intent.putExtra("videoUrl", root + "a.mp4");
        intent.putExtra("webmUrl", root + "a.webm");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // videoUrl and webmUrl are static, so they outlive this activity; VideoCreatorActivityTest
        // sets them directly to pick a template.
        assertEquals(root + "a.mp4", PreviewActivity.videoUrl);
        assertEquals(root + "a.webm", PreviewActivity.webmUrl);

        ShadowVideoView video = shadowOf((android.widget.VideoView) preview.videoView);
        assertEquals(root + "a.mp4", video.getVideoURIString());
        // The shadow never prepares a player itself, so the listener is called by hand with a
        // fresh MediaPlayer to see what it sets on it.
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(player.isLooping());

        preview.findViewById(R.id.btnSelectPhotos).performClick();
        Intent picker = shadowOf(preview).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertFalse(picker.hasExtra("extra_from_preview"));
    }
}
