// Stand-in for App Check's token manager: its storage and current token.
package i2;

public class d_2 {
    public final g_2 e;
    public b_2 m;

    public d_2(g_2 e) {
        this.e = e;
    }
}
