// Stand-in for OkHttp's platform: the call stack kept for a leaked response.
package v4;

public class e_2 {
    public static final e_2 a = new e_2();

    public Object g() {
        return new Throwable("response.body().close()");
    }
}
