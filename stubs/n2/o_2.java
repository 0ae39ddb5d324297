// Stand-in for the dependency library's lazy set: queued providers, then the values.
package n2;

import java.util.HashSet;
import java.util.Set;

public class o_2 {
    public final Set a = new HashSet();
    public Set b;
}
