// Stand-in for OkHttp's client; D is the real okhttp3 client that does the work.
package l4;

import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;

public class q_2 {
    public final e3.x_2 a;
    public final OkHttpClient D;
    public final List b;
    public final List c;
    public final List r;
    public Object d, e, f, g, h, i, j, k, l, m, n, o, p, q, s, t, u, v, w, x, y, z, A, B, C;

    public q_2(p_2 builder) {
        a = builder.a;
        D = builder.b != null ? builder.b : new OkHttpClient();
        b = new ArrayList(builder.c);
        c = new ArrayList(builder.d);
        r = builder.s;
    }
}
