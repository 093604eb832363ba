/*
 * Checks under Robolectric that WebViewActivity loads the remote statement page while a network is
 * active and titles its toolbar "Privacy Policy", loads the bundled asset page once the active
 * network is cleared, and finishes when its accept button is clicked.
 */
package org.Evrivex.MBit.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.Evrivex.MBit.VideoStatus.Activity.WebViewActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends AppTestCase {

    @Test
    public void showsTheRemotePageOnlineTheBundledOneOfflineAndAcceptCloses() {
        WebViewActivity online = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("https://legal.example/statement.html", shadowOf(online.webView).getLastLoadedUrl());
        assertEquals("Privacy Policy", online.toolbar.getTitle().toString());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info affects only activities set up afterwards; the first
        // one has already loaded its URL, so only the second one is expected to load the asset
        // page.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebViewActivity offline = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy_p.html", shadowOf(offline.webView).getLastLoadedUrl());

        offline.acceptButton.performClick();
        assertTrue(offline.isFinishing());
    }
}
