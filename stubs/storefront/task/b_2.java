// Stand-in for the work manager's execution listener.
package storefront.task;

public interface b_2 {
    void b(j0.j_2 workId, boolean needsReschedule);
}
