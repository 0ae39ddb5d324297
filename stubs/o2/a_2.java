// Stand-in for the library's thread factory settings: priority and StrictMode policy.
package o2;

import android.os.StrictMode;

public class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
