/*
 * Makes blocking HTTP calls under the base URL and turns the JSON replies into update and
 * push-target values. fetch is the shared step: it sends a GET, or a POST with an empty body,
 * through WebSocketSession's shared client. A non-2xx status throws IOException and a malformed
 * body throws JSONException.
 */
package storefront.core;

import java.io.IOException;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import storefront.push.PushTargetResult;

/** Asks the storefront's server for its update policy, an update ticket, or an order's page. */
public final class UpdateChecker {
    /**
     * Relative paths are appended to it, so it must end with '/', as in base plus update/policy.
     */
    private final String baseUrl;
    /**
     * Used only by fetchPushTarget; null for update checks.
     */
    private final String orderId;

    public UpdateChecker(String baseUrl, String orderId) {
        this.baseUrl = baseUrl;
        this.orderId = orderId;
    }

    static JSONObject fetch(String url, boolean post) throws IOException, JSONException {
        Request.Builder request = new Request.Builder().url(url);
        if (post) {
            request.post(RequestBody.create(new byte[0]));
        }
        // Executes synchronously on the calling thread; try-with-resources closes the response on
        // every path.
        try (Response response = WebSocketSession.httpClient.D.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                // For example, a 404 reply throws IOException with the message http_404.
                throw new IOException("http_" + response.code());
            }
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Every field is required; a missing or wrongly typed one throws JSONException.
     */
    private static UpdatePackage parsePackage(JSONObject p) throws JSONException {
        return new UpdatePackage(p.getString("packageName"), p.getLong("versionCode"), p.getString("versionName"),
                p.getLong("sizeBytes"), p.getString("sha256"), p.getString("signerDigest"));
    }

    public UpdatePolicy fetchUpdatePolicy() throws IOException, JSONException {
        JSONObject policy = fetch(baseUrl + "update/policy", false);
        // optJSONObject gives null when latest is absent, and latestPackage is then null.
        JSONObject latest = policy.optJSONObject("latest");
        return new UpdatePolicy(policy.getBoolean("updateAvailable"), policy.getBoolean("required"),
                latest == null ? null : parsePackage(latest));
    }

    public j0.e_2 fetchUpdateTicket() throws IOException, JSONException {
        // POSTs for a ticket; the reply needs both the url and the nested package object.
        JSONObject ticket = fetch(baseUrl + "update/ticket", true);
        return new j0.e_2(ticket.getString("url"), parsePackage(ticket.getJSONObject("package")));
    }

    public PushTargetResult fetchPushTarget() throws IOException, JSONException {
        // addQueryParameter percent-encodes the order id, so order 1001 becomes
        // push/target?order=1001.
        String url = okhttp3.HttpUrl.get(baseUrl + "push/target").newBuilder()
                .addQueryParameter("order", orderId).build().toString();
        // Always marked available; any failure comes out as an exception instead.
        return new PushTargetResult(true, fetch(url, false).getString("target"));
    }
}
