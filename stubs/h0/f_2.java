// Stand-in for the work manager's constraint tracker: its current state.
package h0;

public class f_2 {
    public Object e;
}
