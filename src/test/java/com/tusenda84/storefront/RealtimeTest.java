/*
 * Robolectric tests of the live socket that check the connection status saved in preferences and
 * the reconnect timer.
 */
package com.tusenda84.storefront;

import static com.tusenda84.storefront.StorefrontStart.launch;
import static com.tusenda84.storefront.StorefrontStart.status;
import static com.tusenda84.storefront.StorefrontStart.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storefront.backend.StorefrontBackend;

@RunWith(RobolectricTestRunner.class)
public class RealtimeTest {
    @Test
    public void socketOpensWithTheTicketAndLoadsSentTargets() throws Exception {
        // The backend is running, so the ticket request can succeed.
        StorefrontBackend backend = StorefrontStart.backend();
        StorefrontActivity activity = launch(null).get();
        until(() -> "connected".equals(status(activity)));
        assertEquals("connected", status(activity));
        // A target pushed over the socket is expected to reach the WebView once the main looper
        // runs.
        backend.sendTarget("http://localhost:8787/live");
        until(() -> "http://localhost:8787/live".equals(shadowOf(activity.webView).getLastLoadedUrl()));
        assertEquals("http://localhost:8787/live", shadowOf(activity.webView).getLastLoadedUrl());
        backend.server.shutdown();
    }

    @Test
    public void missingTicketIsUnavailableAndRetriedLater() throws Exception {
        // No backend is started here, and the test expects the status unavailable.
        StorefrontActivity activity = launch(null).get();
        until(() -> status(activity) != null && !activity.session.connecting);
        assertEquals("unavailable", status(activity));
        int generation = activity.session.generation;
        // One second of idle time is short of the 5000 ms retry delay, so generation must not
        // change yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(generation, activity.session.generation);
        // Five more seconds, six in total, pass the delay, so exactly one connect bumps generation
        // by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(generation + 1, activity.session.generation);
    }
}
