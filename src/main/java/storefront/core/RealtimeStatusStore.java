/*
 * Stores the socket's latest status and its time in the storefront_realtime preferences; apply
 * writes to disk asynchronously.
 */
package storefront.core;

import android.content.Context;

public final class RealtimeStatusStore {
    public static void save(Context context, String status, String time) {
        context.getSharedPreferences("storefront_realtime", Context.MODE_PRIVATE).edit()
                .putString("status", status).putString("time", time).apply();
    }
}
