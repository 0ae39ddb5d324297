/*
 * Wraps the order id taken from a push intent's order_id extra.
 */
package storefront.core;

public final class PushMessage {
    public final String orderId;

    public PushMessage(String orderId) {
        this.orderId = orderId;
    }
}
