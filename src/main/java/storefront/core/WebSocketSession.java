/*
 * Tracks whether the socket should be up and numbers each attempt. connect and stop both bump
 * generation, so listeners holding an older number treat their callbacks as stale. For example,
 * start makes generation 1 and stop makes it 2, so a listener from attempt 1 is then ignored.
 */
package storefront.core;

import android.content.Context;
import java.util.concurrent.Executor;
import storefront.task.BackgroundTask;

/** The storefront's live socket, kept open while the activity is started. */
public final class WebSocketSession {
    /**
     * Shared static client, also used by UpdateChecker.fetch.
     */
    public static final l4.q_2 httpClient = new l4.q_2(new l4.p_2());
    public final Context context;
    public final PushTargetReceiver receiver;
    private final Executor executor;
    private final String baseUrl;
    /**
     * Volatile because the main thread, the executor and socket callbacks all read them.
     */
    public volatile boolean active;
    public volatile boolean connecting;
    public volatile int generation;
    public b5.e_2 socket;

    public WebSocketSession(Context context, PushTargetReceiver receiver, Executor executor, String baseUrl) {
        this.context = context;
        this.receiver = receiver;
        this.executor = executor;
        this.baseUrl = baseUrl;
    }

    public void start() {
        active = true;
        connect();
    }

    private void connect() {
        generation++;
        connecting = true;
        // The request captures generation after the increment, which ties the ticket job to this
        // attempt.
        executor.execute(new BackgroundTask(16, new RealtimeTicketClient(baseUrl), new SessionRequest(this, generation)));
    }

    public void stop() {
        active = false;
        generation++;
        if (socket != null && socket.socket != null) {
            // 1000 is the WebSocket normal-closure code.
            socket.socket.close(1000, null);
        }
    }

    public void reconnect() {
        // Waits 5000 ms on the main thread, then connects only if the session is still active and
        // no attempt is in flight.
        StorefrontUtils.mainHandler.postDelayed(() -> {
            if (active && !connecting) {
                connect();
            }
        }, 5000);
    }
}
