// Stand-in for the concurrency library's resolvable future.
package e;

import java.util.concurrent.CompletableFuture;

public class h_2 extends CompletableFuture {
    public boolean j(Object value) {
        return complete(value);
    }

    public boolean k(Throwable error) {
        return completeExceptionally(error);
    }
}
