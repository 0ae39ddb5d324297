// Stand-in for OkHttp's client builder; b carries the real okhttp3 client.
package l4;

import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;

public class p_2 {
    public e3.x_2 a = new e3.x_2();
    public OkHttpClient b;
    public final ArrayList c = new ArrayList();
    public final ArrayList d = new ArrayList();
    public List s;
    public Object e, f, g, h, i, j, k, l, m, n, o, p, q, r, t, u, v, w, x, y, z, A, B, C, D;
}
