/*
 * Shared helpers: a Handler bound to the main looper, an info logger with the Storefront tag, and
 * describe, which gives text such as "IOException: http_500". submit ignores its kind and runs the
 * task on the calling thread.
 */
package storefront.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import storefront.dispatch.DispatchTask;
import storefront.util.Preconditions;

public final class StorefrontUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void log(String message) {
        Log.i("Storefront", message);
    }

    public static String describe(Exception exception) {
        return exception.getClass().getSimpleName() + ": " + exception.getMessage();
    }

    public void submit(Preconditions kind, DispatchTask task) {
        task.run();
    }
}
