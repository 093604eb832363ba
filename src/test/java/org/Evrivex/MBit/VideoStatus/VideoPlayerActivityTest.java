/*
 * Checks the player screen. The VideoView gets the file path from the intent and loops it once
 * prepared. The first share button sends the video to a registered app, the second shows a toast
 * because its app is missing, and the last opens the system chooser. A second test checks that the
 * ad slot hides itself once every ad source fails.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import java.io.File;

import org.Evrivex.MBit.VideoStatus.Activity.VideoPlayerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class VideoPlayerActivityTest extends AppTestCase {

    @Test
    public void loopsTheVideoAndSharesItToAnInstalledAppOrSaysItIsMissing() throws Exception {
        File video = temp.newFile("made.mp4");
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp);
        // With this filter, a send of video/mp4 in the default category resolves to the registered
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/mp4");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        // With checkActivities on, starting an intent that no registered activity handles throws,
        // which makes the second button's app count as missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("videoPath", video.getAbsolutePath());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertEquals(video.getAbsolutePath(), shadowOf(player.videoView).getVideoURIString());
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The shadow never prepares, so the listener is run by hand to see what it does to the
        // player.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isLooping());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());

        player.findViewById(R.id.llWhatsapp).performClick();
        Intent shared = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        // The stream extra is a file URI for the same path.
        assertEquals(Uri.fromFile(video), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        player.findViewById(R.id.llInstagram).performClick();
        // Only the first app's activity is registered, so this button gets its not-installed
        // toast.
        assertEquals("Instagram not installed.", ShadowToast.getTextOfLatestToast());

        // The system chooser always resolves on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        player.findViewById(R.id.llOther).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void theAdSlotRunsItsFallbackChainToTheEnd() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("videoPath", temp.newFile("made.mp4").getAbsolutePath());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The slot is checked through two views, the container and the card, and both must end up
        // GONE.
        View container = player.findViewById(R.id.adLayout);
        View card = player.findViewById(R.id.adsroot);
        // Facebook native, Google native, Facebook banner, AdMob banner: none fills, so the slot closes
        idleUntil(5000, () -> container.getVisibility() == View.GONE);
        assertEquals(View.GONE, card.getVisibility());
    }
}
