/*
 * Clears activity.updateDialog whenever the prompt is dismissed, whatever dismissed it; UpdateTest
 * expects it to be null after a successful update.
 */
package storefront.core;

import android.content.DialogInterface;
import com.tusenda84.storefront.StorefrontActivity;

public final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    private final StorefrontActivity activity;

    public UpdateDialogDismissListener(StorefrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.updateDialog = null;
    }
}
