/*
 * Carries the activity into the update-check job that onCreate queues.
 */
package storefront.core;

import com.tusenda84.storefront.StorefrontActivity;

public final class UpdateCheckRequest {
    public final StorefrontActivity activity;

    public UpdateCheckRequest(StorefrontActivity activity) {
        this.activity = activity;
    }
}
