/*
 * Runs the checks in order and stops at the first failure with IllegalStateException. Hex digests
 * are compared ignoring case, so an uppercase expected value still matches.
 */
package storefront.verify;

import android.content.Context;
import android.content.pm.PackageInfo;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.CodeSigner;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HexFormat;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import storefront.util.Preconditions;

/** Checks a downloaded APK against the offered package: file hash, version code and signer. */
public final class ApkVerifier {
    public static void verify(Context context, File apk, String sha256, long versionCode, String signerDigest)
            throws Exception {
        // Reads the whole APK into memory to hash it.
        if (!sha256Hex(Files.readAllBytes(apk.toPath())).equalsIgnoreCase(sha256)) {
            Preconditions.throwIllegalState("update_hash_mismatch");
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        // An archive that cannot be parsed gives null and fails as a version mismatch.
        if (info == null || info.getLongVersionCode() != versionCode) {
            Preconditions.throwIllegalState("update_version_mismatch");
        }
        CodeSigner[] signers;
        // With verification on, JarFile checks an entry's signature only as the entry is read to
        // the end, so every entry is drained; a tampered entry throws SecurityException here.
        try (JarFile jar = new JarFile(apk, true)) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                try (InputStream input = jar.getInputStream(entries.nextElement())) {
                    input.readAllBytes();
                }
            }
            // Code signers are available only after the entry has been fully read, which the loop
            // ensures; an unsigned manifest gives null.
            signers = jar.getJarEntry("AndroidManifest.xml").getCodeSigners();
        }
        // Only the first signer's first certificate is hashed, in its DER encoding.
        if (signers == null || !sha256Hex(signers[0].getSignerCertPath().getCertificates().get(0).getEncoded())
                .equalsIgnoreCase(signerDigest)) {
            Preconditions.throwIllegalState("update_signer_mismatch");
        }
    }

    public static String sha256Hex(byte[] data) throws Exception {
        // Yields 64 lowercase hex characters.
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
    }
}
