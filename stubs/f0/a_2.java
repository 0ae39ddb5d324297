// Stand-in for the work manager's shared "constraints met" state.
package f0;

public final class a_2 implements c_2 {
    public static final a_2 a = new a_2();
}
