// Stand-in for the Kotlin collections helper addAll.
package l3;

import java.util.Collection;

public class k_2 {
    public static boolean E(Collection target, Iterable items) {
        boolean changed = false;
        for (Object item : items) {
            changed |= target.add(item);
        }
        return changed;
    }
}
