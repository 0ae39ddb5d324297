/*
 * Immutable description of an offered APK as parsed from the server's JSON. It holds the hash,
 * version code and signer digest in the forms that ApkVerifier.verify compares, and the hex values
 * are compared case-insensitively.
 */
package storefront.core;

public final class UpdatePackage {
    public final String packageName;
    public final long versionCode;
    public final String versionName;
    public final long sizeBytes;
    public final String sha256;
    public final String signerDigest;

    public UpdatePackage(String packageName, long versionCode, String versionName, long sizeBytes, String sha256,
            String signerDigest) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
        this.signerDigest = signerDigest;
    }
}
