// Stand-in for the dependency library's optional provider, provided at most once.
package n2;

public class p_2 implements y2.a_2 {
    public static final y2.a_2 d = () -> null;
    public Object a;
    public volatile y2.a_2 b = d;

    public Object get() {
        return b.get();
    }
}
