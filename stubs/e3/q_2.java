// Stand-in for a library callable whose result goes to a completion source.
package e3;

public interface q_2 {
    Object b() throws Exception;
}
