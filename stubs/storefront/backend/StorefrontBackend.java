// Stand-in for the storefront's server: a small working replacement on MockWebServer that serves
// one release APK, order pages and the realtime socket (protocol in the README).
package storefront.backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.json.JSONException;
import org.json.JSONObject;
import storefront.verify.ApkVerifier;

public final class StorefrontBackend extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final byte[] apk;
    public final JSONObject release;
    public final Map<String, String> orders = new ConcurrentHashMap<>();
    private final Set<String> downloads = ConcurrentHashMap.newKeySet();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();

    public StorefrontBackend(Path apk, Path release) throws IOException, JSONException {
        this.apk = Files.readAllBytes(apk);
        this.release = new JSONObject(Files.readString(release));
        server.setDispatcher(this);
    }

    public void start(int port) throws IOException {
        server.start(port);
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    public void sendTarget(String target) {
        for (WebSocket socket : sockets) {
            socket.send(new JSONObject(Map.of("target", target)).toString());
        }
    }

    private JSONObject latest() throws Exception {
        JSONObject latest = new JSONObject(release.toString());
        latest.remove("required");
        return latest.put("sizeBytes", apk.length).put("sha256", ApkVerifier.sha256Hex(apk));
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        try {
            switch (path) {
                case "/update/policy":
                    return json(new JSONObject().put("updateAvailable", true)
                            .put("required", release.getBoolean("required")).put("latest", latest()));
                case "/update/ticket":
                    String id = UUID.randomUUID().toString();
                    downloads.add(id);
                    return json(new JSONObject().put("url", url("/download/" + id)).put("package", latest()));
                case "/realtime/ticket":
                    String token = UUID.randomUUID().toString();
                    tokens.add(token);
                    return json(new JSONObject().put("url", url("/realtime").replaceFirst("^http", "ws"))
                            .put("token", token));
                case "/push/target":
                    String target = orders.get(String.valueOf(request.getRequestUrl().queryParameter("order")));
                    return target == null ? new MockResponse().setResponseCode(404)
                            : json(new JSONObject().put("target", target));
                case "/realtime":
                    String authorization = String.valueOf(request.getHeader("Authorization"));
                    if (!tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                        return new MockResponse().setResponseCode(401);
                    }
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket socket, Response response) {
                            sockets.add(socket);
                        }

                        @Override
                        public void onClosing(WebSocket socket, int code, String reason) {
                            sockets.remove(socket);
                            socket.close(1000, null);
                        }

                        @Override
                        public void onFailure(WebSocket socket, Throwable error, Response response) {
                            sockets.remove(socket);
                        }
                    });
                default:
                    if (path.startsWith("/download/") && downloads.remove(path.substring(10))) {
                        return new MockResponse().setBody(new Buffer().write(apk));
                    }
                    return new MockResponse().setResponseCode(path.startsWith("/download/") ? 403 : 200);
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }
}
