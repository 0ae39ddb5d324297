// Stand-in for OkHttp's call: client, request, executed flag and call stack.
package p4;

import java.util.concurrent.atomic.AtomicBoolean;

public class p_2 {
    public final l4.q_2 client;
    public final e3.o_2 request;
    public final AtomicBoolean f = new AtomicBoolean();
    public Object g;

    public p_2(l4.q_2 client, e3.o_2 request) {
        this.client = client;
        this.request = request;
    }
}
