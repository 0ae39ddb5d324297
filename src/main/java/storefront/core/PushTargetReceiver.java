/*
 * Callback for a resolved push target; the activity loads only available ones.
 */
package storefront.core;

import storefront.push.PushTargetResult;

public interface PushTargetReceiver {
    void onPushTarget(PushTargetResult result);
}
