// Stand-in for OkHttp's queued call.
package p4;

public class m {
    public final p_2 call;
    public final q1.e_2 callback;

    public m(p_2 call, q1.e_2 callback) {
        this.call = call;
        this.callback = callback;
    }
}
