// Stand-in for the work manager's processor: its execution listeners and their lock.
package storefront.task;

import java.util.ArrayList;

public class f_2 {
    public final ArrayList j = new ArrayList();
    public final Object k = new Object();
}
