/*
 * Helpers shared by the other test classes, plus a start test that prints the page, prompt, toast
 * and socket status the app ends up with.
 */
package com.tusenda84.storefront;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import storefront.backend.StorefrontBackend;

/** The host's part: starts the backend replacement and the app, then prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontStart {
    /**
     * Serves the stub release APK and its JSON on port 8787 with order 1001 registered; callers
     * must shut its server down.
     */
    static StorefrontBackend backend() throws Exception {
        StorefrontBackend backend = new StorefrontBackend(Path.of("stubs/release/update.apk"),
                Path.of("stubs/release/update.json"));
        backend.orders.put("1001", "http://localhost:8787/orders/1001");
        backend.start(8787);
        return backend;
    }

    /**
     * setup drives create, start and resume; with an order, confirm_order is also set, so the
     * launch acts as a confirmed push.
     */
    static ActivityController<StorefrontActivity> launch(String order) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (order != null) {
            intent.putExtra("order_id", order).putExtra("confirm_order", true);
        }
        return Robolectric.buildActivity(StorefrontActivity.class, intent).setup();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds, and idles the main looper each
     * round so posted tasks run. It returns quietly on timeout, so callers assert afterwards.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads the status that RealtimeStatusStore wrote, or null if none has been written yet.
     */
    static String status(StorefrontActivity activity) {
        return activity.getSharedPreferences("storefront_realtime", Context.MODE_PRIVATE).getString("status", null);
    }

    @Test
    public void start() throws Exception {
        StorefrontBackend backend = backend();
        // The order comes from the order system property; when that is unset it is null, and the
        // default page loads.
        StorefrontActivity activity = launch(System.getProperty("order")).get();
        // Waits for the update check to end, a socket status to appear and a page to load.
        until(() -> !activity.updateCheckInProgress && status(activity) != null
                && shadowOf(activity.webView).getLastLoadedUrl() != null);
        System.out.println("loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (prompt != null) {
            System.out.println("prompt: " + shadowOf(prompt).getTitle() + " / " + shadowOf(prompt).getMessage());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("realtime: " + status(activity));
        backend.server.shutdown();
    }
}
