// Stand-in for OkHttp's request builder, handing on to okhttp3's.
package j0;

import okhttp3.Request;

public class i_2 {
    public final Request.Builder a;

    public i_2() {
        this(new Request.Builder());
    }

    public i_2(Request.Builder a) {
        this.a = a;
    }

    public i_2 j(String url) {
        a.url(url);
        return this;
    }

    public i_2 f(String name, String value) {
        a.header(name, value);
        return this;
    }
}
