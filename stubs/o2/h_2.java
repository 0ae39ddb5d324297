// Stand-in for the library's future of a callable.
package o2;

public class h_2 extends e.h_2 {
}
