// Stand-in for the work manager's "constraints not met" state with its reason.
package f0;

public class b_2 implements c_2 {
    public final int reason;

    public b_2(int reason) {
        this.reason = reason;
    }
}
