// Stand-in for App Check's default token: token, receivedAt and expiresIn.
package i2;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    public final String a;
    public final long b;
    public final long c;

    public b_2(String a, long b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static b_2 b(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new b_2(object.getString("token"), object.getLong("receivedAt"), object.getLong("expiresIn"));
        } catch (JSONException e) {
            return null;
        }
    }

    public static b_2 a(String raw) {
        // Fixed zero expiry; App Check computes it from the token's claims.
        return new b_2(raw, System.currentTimeMillis(), 0L);
    }
}
