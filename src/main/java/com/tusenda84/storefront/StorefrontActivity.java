/*
 * Shows the backend's pages in a full-screen WebView and runs update checks, order pushes and the
 * live socket around it. onCreate publishes the backend URL to PushTargets, creates a
 * single-thread executor, records the installed version code, builds the socket session and queues
 * an update check, and only then handles the launch intent. Order lookups are queued on the same
 * executor, results reach the page through onPushTarget, and the socket session is started in
 * onStart and stopped in onStop.
 */
package com.tusenda84.storefront;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;
import com.tusenda84.powerzona.R;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import storefront.core.PushMessage;
import storefront.core.PushTargetReceiver;
import storefront.core.PushTargetRequest;
import storefront.core.PushTargets;
import storefront.core.StorefrontUtils;
import storefront.core.UpdateCheckRequest;
import storefront.core.UpdateChecker;
import storefront.core.WebSocketSession;
import storefront.push.PushTargetResult;
import storefront.task.BackgroundTask;

/** The storefront: a WebView on the backend's pages, with update checks, push targets and a live socket. */
public class StorefrontActivity extends Activity implements PushTargetReceiver {
    /**
     * One worker thread, so queued jobs run one at a time in submission order; the socket session
     * and the update button queue onto it too.
     */
    public ExecutorService executor;
    public StorefrontUtils utils;
    /**
     * Volatile because the update button sets it on the main thread while other threads read it;
     * while it is true, further taps on the update button do nothing.
     */
    public volatile boolean downloadInProgress;
    public AlertDialog updateDialog;
    /**
     * Pre-incremented for each order push, so the first push gets 1 and the next gets 2.
     */
    public int pushTargetRequestId;
    public String verifiedOrderId;
    public String verifiedTarget;
    public String orderVerificationState;
    /**
     * Raised before the update check is queued; tests wait for it to drop before they look for a
     * prompt.
     */
    public boolean updateCheckInProgress;
    public long installedVersionCode;
    public boolean updatePromptShown;
    WebView webView;
    WebSocketSession session;
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        baseUrl = getString(R.string.backend_url);
        // defaultTarget returns this static, so it must be set before handleIntent can load the
        // default page.
        PushTargets.baseUrl = baseUrl;
        executor = Executors.newSingleThreadExecutor();
        utils = new StorefrontUtils();
        try {
            installedVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            StorefrontUtils.log("version_unknown reason=".concat(StorefrontUtils.describe(e)));
        }
        session = new WebSocketSession(this, this, executor, baseUrl);
        // Set before execute so nothing can see false before the check has been queued.
        updateCheckInProgress = true;
        executor.execute(new BackgroundTask(11, new UpdateChecker(baseUrl, null), new UpdateCheckRequest(this)));
        // Runs last because an order push queues onto the executor created above.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Runs synchronously on the main thread, not on the executor.
        new BackgroundTask(9, this, intent).run();
    }

    @Override
    protected void onStart() {
        super.onStart();
        session.start();
    }

    @Override
    protected void onStop() {
        session.stop();
        super.onStop();
    }

    /**
     * Without an order_id extra, the default page loads at once on the main thread. Otherwise an
     * order lookup is queued with a new request id, and confirm_order counts as false when it is
     * absent.
     */
    public void handleIntent(Intent intent) {
        String orderId = intent.getStringExtra("order_id");
        if (orderId == null) {
            loadTarget(PushTargets.defaultTarget());
            return;
        }
        PushTargetRequest request = new PushTargetRequest(this, ++pushTargetRequestId,
                intent.getBooleanExtra("confirm_order", false), new PushMessage(orderId));
        executor.execute(new BackgroundTask(10, new UpdateChecker(baseUrl, orderId), request));
    }

    public void loadTarget(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onPushTarget(PushTargetResult result) {
        // An unavailable result leaves the current page as it is.
        if (result.available) {
            loadTarget(result.target);
        }
    }

    public void showUpdateError() {
        Toast.makeText(this, R.string.update_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the APK into a new full-install session and commits it. The outcome arrives later as
     * a storefront.INSTALL_STATUS broadcast that only this package receives; any exception is
     * logged and shown as the update-failed toast.
     */
    public void installUpdate(File apk) {
        try {
            PackageInstaller installer = getPackageManager().getPackageInstaller();
            int id = installer.createSession(
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session installSession = installer.openSession(id)) {
                try (OutputStream out = installSession.openWrite("update.apk", 0, apk.length());
                        InputStream in = Files.newInputStream(apk.toPath())) {
                    in.transferTo(out);
                }
                // The inner try closes both streams before commit, which the installer requires.
                Intent status = new Intent("storefront.INSTALL_STATUS").setPackage(getPackageName());
                // The session id doubles as the request code, so each session gets its own
                // PendingIntent.
                installSession.commit(PendingIntent.getBroadcast(this, id, status,
                        PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
        } catch (Exception e) {
            StorefrontUtils.log("update_install_failed reason=".concat(StorefrontUtils.describe(e)));
            showUpdateError();
        }
    }
}
