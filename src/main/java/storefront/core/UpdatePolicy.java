/*
 * The server's update answer: whether an update exists, whether it is mandatory, and the latest
 * package, which is null when the JSON had none.
 */
package storefront.core;

public final class UpdatePolicy {
    public final boolean updateAvailable;
    public final boolean required;
    public final UpdatePackage latestPackage;

    public UpdatePolicy(boolean updateAvailable, boolean required, UpdatePackage latestPackage) {
        this.updateAvailable = updateAvailable;
        this.required = required;
        this.latestPackage = latestPackage;
    }
}
