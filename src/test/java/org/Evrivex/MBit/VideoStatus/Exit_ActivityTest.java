/*
 * Exercises the exit screen against a running content server. Its grid lists the apps found as
 * icon files in the data folder's apps folder and loads each icon, and leaving asks for
 * confirmation both from the Exit button and from back. A second test checks the message shown
 * when the server cannot be reached.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.Evrivex.MBit.VideoStatus.Activity.Exit_Activity;
import org.Evrivex.MBit.VideoStatus.Activity.SplashActivity;
import org.Evrivex.MBit.VideoStatus.CommonData.AppController;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Exit_ActivityTest extends AppTestCase {

    @Test
    public void listsMoreAppsWithTheirIconsAndConfirmsLeaving() throws Exception {
        SplashActivity splash = startServer();
        image(dataFile("apps/Photo Frames.png"), 12, 12, 0x00FF00);
        image(dataFile("apps/Cut.png"), 12, 12, 0x0000FF);
        splash.onBackPressed();
        // Back on the launcher starts the exit screen, and the intent it started is used to build
        // that screen.
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idleUntil(10000, () -> exit.appGrid.getAdapter() != null);

        assertEquals(2, exit.appGrid.getAdapter().getCount());
        // Index 1 holds Photo Frames, so Cut is listed before it; the space in the file name
        // appears as %20 in the URL.
        assertEquals(AppController.defaultText + "/apps/Photo%20Frames.png", exit.iconUrls.get(1));
        View row = exit.appGrid.getAdapter().getView(1, null, exit.appGrid);
        assertEquals("Photo Frames", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        ImageView icon = row.findViewById(R.id.iv_app_icon);
        // Waits until the icon shows a bitmap 12 pixels wide, the size of the image written above.
        idleUntil(10000, () -> icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 12);

        exit.findViewById(R.id.btnExit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // No closes the dialog and the screen stays open.
        confirm.findViewById(R.id.btnNo).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(exit.isFinishing());

        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void withoutTheServerSaysThereIsNoConnection() throws Exception {
        startServer();
        // The server is stopped after the launcher has joined it, so the exit screen's request
        // gets no answer.
        server.stop();
        Robolectric.buildActivity(Exit_Activity.class).setup();
        idleUntil(10000, () -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
    }
}
