// Stand-in for a library pair: a realtime ticket (b socket URL, c bearer token).
package j0;

public class c_2 {
    public final Object b;
    public final Object c;

    public c_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
