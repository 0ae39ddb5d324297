// Stand-in for the dependency library's provider.
package y2;

public interface a_2 {
    Object get();
}
