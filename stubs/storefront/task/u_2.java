// Stand-in for the work manager: the ids of the work it has cancelled.
package storefront.task;

import java.util.ArrayList;
import java.util.List;

public class u_2 {
    public final List<String> cancelled = new ArrayList<>();
}
