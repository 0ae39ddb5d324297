// Stand-in for OkHttp's web socket; socket is the real okhttp3 one once enqueued.
package b5;

import java.util.Base64;
import java.util.List;
import java.util.Random;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class e_2 {
    public static final List w = List.of(okhttp3.Protocol.HTTP_1_1);
    public final e3.o_2 request;
    public final WebSocketListener listener;
    public final String g;
    public p4.p_2 h;
    public volatile WebSocket socket;

    public e_2(Object taskRunner, e3.o_2 request, WebSocketListener listener, Random random, Object pingInterval,
            Object extensions, Object minimumDeflateSize) {
        this.request = request;
        this.listener = listener;
        byte[] key = new byte[16];
        random.nextBytes(key);
        g = Base64.getEncoder().encodeToString(key);
    }

    public static void c(e_2 webSocket, Exception error, int mask) {
        // onFailure gets a null socket and response here; OkHttp passes the web socket and
        // response.
        webSocket.listener.onFailure(null, error, null);
    }
}
