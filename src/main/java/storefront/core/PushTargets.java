package storefront.core;

public final class PushTargets {
    /** The backend's base URL, set by the activity from the backend_url resource. */
    public static String baseUrl;

    public static String defaultTarget() {
        return baseUrl;
    }
}
