// Stand-in for the work manager's work id.
package j0;

public class j_2 {
}
