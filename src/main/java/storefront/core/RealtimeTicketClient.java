/*
 * Gets a socket ticket by POSTing to realtime/ticket under the base URL; a reply without url or
 * token strings throws JSONException.
 */
package storefront.core;

import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;

public final class RealtimeTicketClient {
    private final String baseUrl;

    public RealtimeTicketClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public j0.c_2 requestTicket() throws IOException, JSONException {
        JSONObject ticket = UpdateChecker.fetch(baseUrl + "realtime/ticket", true);
        return new j0.c_2(ticket.getString("url"), ticket.getString("token"));
    }
}
