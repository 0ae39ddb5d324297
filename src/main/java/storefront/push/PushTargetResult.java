/*
 * Outcome of a push lookup: a target URL when available, or unavailable(), which has no target and
 * which the activity ignores.
 */
package storefront.push;

public final class PushTargetResult {
    public final boolean available;
    public final String target;

    public PushTargetResult(boolean available, String target) {
        this.available = available;
        this.target = target;
    }

    public static PushTargetResult unavailable() {
        return new PushTargetResult(false, null);
    }
}
