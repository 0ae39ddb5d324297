// Stand-in for the work manager's controller entry: the controller and its listener.
package g0;

public class b_2 {
    public interface Listener {
        void l(f0.c_2 status);
    }

    public final c_2 a;
    public final Listener b;

    public b_2(c_2 a, Listener b) {
        this.a = a;
        this.b = b;
    }
}
