/*
 * Robolectric tests for order pushes against a local StorefrontBackend on port 8787 that maps
 * order 1001 to its page. Each test gets a fresh backend and shuts it down afterwards. Each
 * launches the activity through StorefrontStart and polls with until until the WebView has loaded
 * a page.
 */
package com.tusenda84.storefront;

import static com.tusenda84.storefront.StorefrontStart.launch;
import static com.tusenda84.storefront.StorefrontStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import storefront.backend.StorefrontBackend;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String ORDER_PAGE = "http://localhost:8787/orders/1001";
    private StorefrontBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StorefrontStart.backend();
    }

    @After
    public void stopBackend() throws Exception {
        backend.server.shutdown();
    }

    /**
     * Reads the WebView's last loaded URL from its Robolectric shadow; null before any load.
     */
    private static String loaded(StorefrontActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void confirmedOrderLoadsItsPageAndIsVerified() throws Exception {
        StorefrontActivity activity = launch("1001").get();
        until(() -> loaded(activity) != null);
        assertEquals(ORDER_PAGE, loaded(activity));
        // Besides the page, a confirmed push must leave the order id, the target and the
        // verified-state marker on the activity.
        assertEquals("1001", activity.verifiedOrderId);
        assertEquals(ORDER_PAGE, activity.verifiedTarget);
        assertEquals("__order_verified__", activity.orderVerificationState);
    }

    @Test
    public void unknownOrderFallsBackToTheStorefront() throws Exception {
        // Order 999 is unknown to the backend, so the test expects the base page, the unavailable
        // toast and no verified order.
        StorefrontActivity activity = launch("999").get();
        until(() -> loaded(activity) != null);
        assertEquals("http://localhost:8787/", loaded(activity));
        assertEquals(activity.getString(com.tusenda84.powerzona.R.string.push_target_unavailable),
                ShadowToast.getTextOfLatestToast());
        assertNull(activity.verifiedOrderId);
    }

    @Test
    public void onlyTheLatestPushIsLoaded() throws Exception {
        // Registers a second order so that both pushes resolve.
        backend.orders.put("1002", "http://localhost:8787/orders/1002");
        ActivityController<StorefrontActivity> controller = launch(null);
        StorefrontActivity activity = controller.get();
        // The first push asks for confirmation and the second does not; the test expects the
        // second page to end up loaded and no verified target to be set.
        controller.newIntent(new Intent().putExtra("order_id", "1001").putExtra("confirm_order", true));
        controller.newIntent(new Intent().putExtra("order_id", "1002"));
        until(() -> "http://localhost:8787/orders/1002".equals(loaded(activity)));
        assertEquals("http://localhost:8787/orders/1002", loaded(activity));
        assertNull(activity.verifiedTarget);
    }
}
