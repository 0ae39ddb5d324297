// Stand-in for the library's serial executor: one task at a time, in order.
package k0;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import storefront.task.BackgroundTask;

public class i_2 implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public i_2(Executor executor) {
        this.executor = executor;
    }

    public synchronized void execute(Runnable task) {
        tasks.add(new BackgroundTask(24, task, this));
        if (active == null) {
            a();
        }
    }

    public synchronized void a() {
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
