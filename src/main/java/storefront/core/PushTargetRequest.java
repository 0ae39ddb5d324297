/*
 * Bundles one order lookup for the activity's executor: the activity, its sequence number from
 * pushTargetRequestId, the confirm_order flag and the order message.
 */
package storefront.core;

import com.tusenda84.storefront.StorefrontActivity;

public final class PushTargetRequest {
    public final StorefrontActivity activity;
    public final int requestId;
    public final boolean confirmOrder;
    public final PushMessage message;

    public PushTargetRequest(StorefrontActivity activity, int requestId, boolean confirmOrder, PushMessage message) {
        this.activity = activity;
        this.requestId = requestId;
        this.confirmOrder = confirmOrder;
        this.message = message;
    }
}
