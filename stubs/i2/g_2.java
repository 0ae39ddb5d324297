// Stand-in for App Check's token storage: its lazily opened preferences, and the shared log tag.
package i2;

public class g_2 {
    public static final g_2 b = new g_2(null);
    public final n2.n_2 a;
    public final String c = "StorageHelper";

    public g_2(n2.n_2 a) {
        this.a = a;
    }
}
