/*
 * Pairs a session with the generation that was current when a connect was queued.
 */
package storefront.core;

public final class SessionRequest {
    public final WebSocketSession session;
    public final int generation;

    public SessionRequest(WebSocketSession session, int generation) {
        this.session = session;
        this.generation = generation;
    }
}
