// Stand-in for the work manager's constraint controller.
package g0;

public interface c_2 {
    boolean e(Object state);

    int d();
}
