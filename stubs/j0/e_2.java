// Stand-in for a library pair: an update ticket (b download URL, c UpdatePackage).
package j0;

public class e_2 {
    public final Object b;
    public final Object c;

    public e_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
