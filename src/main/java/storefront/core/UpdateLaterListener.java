/*
 * Logs the postponed version name and clears activity.updateDialog; AlertDialog's default button
 * handling dismisses the dialog itself.
 */
package storefront.core;

import android.content.DialogInterface;
import com.tusenda84.storefront.StorefrontActivity;

/** The optional update prompt's "later" button. */
public final class UpdateLaterListener implements DialogInterface.OnClickListener {
    private final StorefrontActivity activity;
    private final UpdatePolicy policy;

    public UpdateLaterListener(StorefrontActivity activity, UpdatePolicy policy) {
        this.activity = activity;
        this.policy = policy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StorefrontUtils.log("update_postponed version=" + policy.latestPackage.versionName);
        activity.updateDialog = null;
    }
}
