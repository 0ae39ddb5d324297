// Stand-in for the work manager's cancel-by-id runnable.
package j0;

public class f_2 {
    public static void i(storefront.task.u_2 workManager, String workId) {
        workManager.cancelled.add(workId);
    }
}
