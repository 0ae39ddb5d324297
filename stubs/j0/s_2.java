// Stand-in for the work manager's launcher, which the library hands in.
package j0;

public interface s_2 {
    void e(storefront.task.l_2 token, int reason);
}
