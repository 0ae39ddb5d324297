/*
 * Handles one socket's callbacks and acts only while it is current, meaning the session is active
 * and still on this listener's generation. An open records connected. A close or failure records
 * disconnected and schedules a reconnect. A text frame carrying a target is posted to the main
 * looper together with the session's receiver.
 */
package storefront.realtime;

import java.time.Instant;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONException;
import org.json.JSONObject;
import storefront.core.RealtimeStatusStore;
import storefront.core.StorefrontUtils;
import storefront.core.WebSocketSession;
import storefront.push.PushTargetResult;
import storefront.task.BackgroundTask;

public final class RealtimeListener extends WebSocketListener {
    public WebSocketSession session;
    public int generation;

    private boolean current() {
        return session.active && session.generation == generation;
    }

    private void lost() {
        // A stale listener neither writes status nor reconnects, so an old socket closing after
        // stop or after a newer connect has no effect.
        if (current()) {
            RealtimeStatusStore.save(session.context, "disconnected", Instant.now().toString());
            session.reconnect();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (current()) {
            RealtimeStatusStore.save(session.context, "connected", Instant.now().toString());
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            // Parsing runs before the current check, so a frame without a target string is logged
            // and dropped even when it comes from a stale socket.
            PushTargetResult result = new PushTargetResult(true, new JSONObject(text).getString("target"));
            if (current()) {
                StorefrontUtils.mainHandler.post(new BackgroundTask(14, session.receiver, result));
            }
        } catch (JSONException e) {
            StorefrontUtils.log("realtime_message_ignored reason=".concat(StorefrontUtils.describe(e)));
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        lost();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable error, Response response) {
        lost();
    }
}
