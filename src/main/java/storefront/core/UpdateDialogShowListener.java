/*
 * Set as the prompt's show listener and as the click handler of its positive button; each accepted
 * tap queues one download job on the activity's executor.
 */
package storefront.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import com.tusenda84.powerzona.R;
import com.tusenda84.storefront.StorefrontActivity;
import storefront.dispatch.DispatchTask;
import storefront.task.BackgroundTask;

/** Keeps the prompt open on "update now" and starts the ticket fetch (opcode 18). */
public final class UpdateDialogShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    private final StorefrontActivity activity;
    private final UpdatePolicy policy;

    public UpdateDialogShowListener(StorefrontActivity activity, UpdatePolicy policy) {
        this.activity = activity;
        this.policy = policy;
    }

    /**
     * Setting the button's listener after the dialog is shown replaces AlertDialog's built-in
     * dismiss-on-click.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View button) {
        // While downloadInProgress is true, taps do nothing; ActivityTask kind 2 clears it after a
        // failure.
        if (!activity.downloadInProgress) {
            activity.downloadInProgress = true;
            // Reads the backend_url resource, the same value onCreate keeps in the activity's
            // private baseUrl.
            UpdateChecker checker = new UpdateChecker(activity.getString(R.string.backend_url), null);
            activity.executor.execute(new BackgroundTask(18, checker, new DispatchTask(15, activity, policy)));
        }
    }
}
