/*
 * Robolectric tests of the update flow: the prompt text, installing through the package installer,
 * refusing a mismatched release, the required-update prompt, and ApkVerifier's checks on the stub
 * APK.
 */
package com.tusenda84.storefront;

import static com.tusenda84.storefront.StorefrontStart.launch;
import static com.tusenda84.storefront.StorefrontStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import storefront.backend.StorefrontBackend;
import storefront.verify.ApkVerifier;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private StorefrontBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StorefrontStart.backend();
    }

    @After
    public void stopBackend() throws Exception {
        backend.server.shutdown();
    }

    /**
     * Waits until the update check is over and a dialog exists, then returns the latest dialog.
     */
    private static AlertDialog prompt(StorefrontActivity activity) throws Exception {
        until(() -> !activity.updateCheckInProgress && ShadowAlertDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Lists the install sessions created through PackageInstaller; a successful update leaves
     * exactly one.
     */
    private static List<?> installs(StorefrontActivity activity) {
        return activity.getPackageManager().getPackageInstaller().getAllSessions();
    }

    /**
     * Clicks through the listener that the show listener installed, then waits until
     * downloadInProgress is false.
     */
    private static void updateNow(StorefrontActivity activity, AlertDialog prompt) throws Exception {
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !activity.downloadInProgress);
    }

    @Test
    public void updateNowInstallsTheOfferedRelease() throws Exception {
        StorefrontActivity activity = launch(null).get();
        AlertDialog prompt = prompt(activity);
        assertEquals("Version 1.1 is available.", shadowOf(prompt).getMessage().toString());
        updateNow(activity, prompt);
        assertEquals(1, installs(activity).size());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(activity.updateDialog);
    }

    @Test
    public void ticketForAnotherReleaseIsRefused() throws Exception {
        StorefrontActivity activity = launch(null).get();
        AlertDialog prompt = prompt(activity);
        // Changed after the prompt is shown, so the release served for the download names
        // versionCode 3; the test expects the failure toast and no install session.
        backend.release.put("versionCode", 3);
        updateNow(activity, prompt);
        assertEquals("The update could not be installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(installs(activity).isEmpty());
    }

    @Test
    public void requiredUpdateCannotBePostponed() throws Exception {
        // Set before launch, so the first policy reply already marks the update as required.
        backend.release.put("required", true);
        AlertDialog prompt = prompt(launch(null).get());
        assertEquals("Update required", shadowOf(prompt).getTitle().toString());
        // A required prompt must not be cancelable and must hide its negative button.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void verifierChecksHashVersionAndSigner() throws Exception {
        File apk = new File("stubs/release/update.apk");
        String sha = ApkVerifier.sha256Hex(backend.apk);
        String signer = backend.release.getString("signerDigest");
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The stub APK passes with its own hash, version code 2 and signer digest.
        ApkVerifier.verify(context, apk, sha, 2, signer);
        // Passing the signer digest as the hash fails the hash check.
        assertThrows(IllegalStateException.class, () -> ApkVerifier.verify(context, apk, signer, 2, signer));
        // Version 3 against the APK's version 2 fails the version check.
        assertThrows(IllegalStateException.class, () -> ApkVerifier.verify(context, apk, sha, 3, signer));
        // Passing the file hash as the signer digest fails the signer check.
        assertThrows(IllegalStateException.class, () -> ApkVerifier.verify(context, apk, sha, 2, sha));
    }
}
