package storefront.core;

import com.tusenda84.storefront.StorefrontActivity;

/** Runs one of the activity's UI steps, selected by kind; kind 2: the update download failed. */
public final class ActivityTask implements Runnable {
    private final StorefrontActivity activity;
    private final int kind;

    public ActivityTask(StorefrontActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            activity.downloadInProgress = false;
            activity.showUpdateError();
        }
    }
}
