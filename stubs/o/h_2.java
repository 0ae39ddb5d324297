// Stand-in for the compiler's enum ordinal helper.
package o;

public class h_2 {
    public static int b(int kind) {
        return kind - 1;
    }
}
