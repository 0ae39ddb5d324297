// Stand-in for OkHttp's built request, holding okhttp3's.
package e3;

import okhttp3.Headers;
import okhttp3.Request;

public class o_2 {
    public final Request a;
    public final Headers e;

    public o_2(Request.Builder builder) {
        a = builder.build();
        e = a.headers();
    }

    public Request.Builder k() {
        return a.newBuilder();
    }
}
