// Stand-in for the library's holder of a callable's future.
package g3;

public class c_2 {
    public Object c;
}
