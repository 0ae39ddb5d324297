// Stand-in for OkHttp's built request, holding okhttp3's.
package e3;

import okhttp3.Request;

public class o_2 {
    public final Request a;
    public final l4.k_2 e;

    public o_2(j0.i_2 builder) {
        a = builder.a.build();
        e = new l4.k_2(a.headers());
    }

    public j0.i_2 k() {
        return new j0.i_2(a.newBuilder());
    }
}
