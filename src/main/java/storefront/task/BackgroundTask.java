/*
 * Runs one of many unrelated actions from a single Runnable: the constructor stores an opcode, a
 * target and an argument, and run casts both objects to whatever types that opcode expects.
 * Several opcodes form chains across threads. A worker-side case (10, 11, 16 or 18) calls a
 * fetcher, turns any failure into an unavailable or null result, and posts a follow-up instance
 * (12, 13, 17 or 15) to StorefrontUtils.mainHandler, where the result is applied to the activity
 * or session. Case 15 may then hand case 7 to the activity executor, and case 7 posts case 8 back
 * to the UI thread. Other opcodes restore or persist the App Check token, complete futures and
 * listeners, or finish a scheduled job.
 */
package storefront.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tusenda84.powerzona.R;
import com.tusenda84.storefront.StorefrontActivity;

import storefront.core.ActivityTask;
import storefront.core.PushTargetReceiver;
import storefront.core.PushTargetRequest;
import storefront.core.PushTargets;
import storefront.core.RealtimeStatusStore;
import storefront.core.RealtimeTicketClient;
import storefront.core.SessionRequest;
import storefront.core.StaleUpdateFilter;
import storefront.core.StorefrontUtils;
import storefront.core.UpdateCheckRequest;
import storefront.core.UpdateChecker;
import storefront.core.UpdateDialogDismissListener;
import storefront.core.UpdateDialogShowListener;
import storefront.core.UpdateLaterListener;
import storefront.core.UpdatePackage;
import storefront.core.UpdatePolicy;
import storefront.core.WebSocketSession;
import storefront.dispatch.DispatchTask;
import storefront.push.PushTargetResult;
import storefront.realtime.RealtimeListener;
import storefront.util.Preconditions;
import storefront.verify.ApkVerifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import okhttp3.Protocol;
import okhttp3.Request;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several background or UI-thread tasks, selected by the opcode,
 * on the given target and argument.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Object the opcode acts on; run casts it to the type its case needs, so a target that does
     * not match the opcode fails with ClassCastException when run executes.
     */
    public final Object target;
    /**
     * Chooses the branch in run: 0 to 24 each have a case, and any other value finishes a job on a
     * JobInfoSchedulerService.
     */
    public final int opcode;
    /**
     * Second operand, cast per case like target; for cases 6, 13, 15 and 17 it may be null, and
     * those cases treat null as "no token", "no policy" or "no ticket".
     */
    public final Object argument;

    /**
     * Parameter order is opcode, target, argument, which is how every construction in this file
     * calls it, e.g. new BackgroundTask(12, request, result).
     */
    public BackgroundTask(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case ends with its own return, so control never falls from one case into the next.
        switch (opcode) {
            case 0: {
                f_2 processor = (f_2) target;
                j0.j_2 workId = (j0.j_2) argument;
                // The listener list is walked while holding the lock on processor.k, so other code
                // locking the same object cannot change it mid-loop; each listener in it receives
                // workId together with false.
                synchronized (processor.k) {
                    ArrayList listeners = processor.j;
                    int size = listeners.size();
                    for (int index = 0; index < size; index++) {
                        ((b_2) listeners.get(index)).b(workId, false);
                    }
                }
                return;
            }
            case 1: {
                e3.x_2 launcher = (e3.x_2) target;
                l_2 token = (l_2) argument;
                ((j0.s_2) launcher.c).e(token, 3);
                return;
            }
            case 2: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                z1.h_2 completion = (z1.h_2) argument;
                // Only IOException is turned into completion.a; any other exception from
                // messaging.a(true) escapes run, and completion is then left unresolved.
                try {
                    messaging.a(true);
                    completion.b(null);
                } catch (IOException ioException) {
                    completion.a(ioException);
                }
                return;
            }
            case 3: {
                e3.q_2 source = (e3.q_2) target;
                z1.h_2 completion = (z1.h_2) argument;
                // Any Exception from source.b() is routed to completion.a, so the completion
                // receives either the value or the failure; Errors still propagate.
                try {
                    completion.b(source.b());
                } catch (Exception exception) {
                    completion.a(exception);
                }
                return;
            }
            case 4: {
                h0.f_2 tracker = (h0.f_2) argument;
                // Unchecked cast: target must be a List of g0.b_2, and each entry's status is
                // delivered to entry.b in list order.
                for (g0.b_2 entry : (List<g0.b_2>) target) {
                    g0.c_2 controller = entry.a;
                    f0.c_2 status;
                    // If controller.e(tracker.e) is true, the status is a new f0.b_2 carrying d();
                    // otherwise it is the shared f0.a_2.a.
                    if (controller.e(tracker.e)) {
                        status = new f0.b_2(controller.d());
                    } else {
                        status = f0.a_2.a;
                    }
                    entry.b.l(status);
                }
                return;
            }
            case 5: {
                // Restores the App Check token persisted in shared preferences.
                i2.d_2 tokenManager = (i2.d_2) target;
                z1.h_2 completion = (z1.h_2) argument;
                String logTag = i2.g_2.b.c;
                n2.n_2 preferences = tokenManager.e.a;
                String tokenType = ((SharedPreferences) preferences.get())
                        .getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String storedToken = ((SharedPreferences) preferences.get())
                        .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                i2.b_2 token = null;
                // Both keys must be present; if either is missing, token stays null,
                // tokenManager.m keeps its current value and the completion still succeeds with
                // null.
                if (tokenType != null && storedToken != null) {
                    try {
                        int kind;
                        // The stored type name maps to kind 1 or 2; any other name goes to
                        // Preconditions.throwIllegalArgument, and if that throws
                        // IllegalArgumentException the catch below logs it and removes both keys,
                        // so the bad entry is not read again.
                        if (tokenType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                            kind = 1;
                        } else if (tokenType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                            kind = 2;
                        } else {
                            Preconditions.throwIllegalArgument(
                                    "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                                            .concat(tokenType));
                            kind = 0;
                        }
                        // o.h_2.b turns kind into the ordinal tested here: 0 builds the token with
                        // i2.b_2.b, 1 with i2.b_2.a, and anything else only logs, leaving token
                        // null.
                        int ordinal = o.h_2.b(kind);
                        if (ordinal == 0) {
                            token = i2.b_2.b(storedToken);
                        } else if (ordinal == 1) {
                            token = i2.b_2.a(storedToken);
                        } else {
                            Log.e(logTag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        }
                    } catch (IllegalArgumentException parseError) {
                        Log.e(logTag,
                                "Failed to parse TokenType of stored token  with type [" + tokenType
                                + "] with exception: " + parseError.getMessage(), null);
                        ((SharedPreferences) preferences.get()).edit()
                                .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                    }
                }
                // Only a successfully built token replaces tokenManager.m; completion.b(null) is
                // called whether or not a token was found, including after the parse-failure path.
                if (token != null) {
                    tokenManager.m = token;
                }
                completion.b(null);
                return;
            }
            case 6: {
                // Persists the App Check token in shared preferences.
                i2.d_2 tokenManager = (i2.d_2) target;
                i2.b_2 token = (i2.b_2) argument;
                n2.n_2 preferences = tokenManager.e.a;
                // A non-null token is stored as JSON with token, receivedAt and expiresIn under
                // the DEFAULT type; a null token stores a null token string under the UNKNOWN
                // type, which case 5 then skips because it needs both values present.
                if (token != null) {
                    SharedPreferences.Editor editor = ((SharedPreferences) preferences.get()).edit();
                    String serialized;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("token", token.a);
                        object.put("receivedAt", token.b);
                        object.put("expiresIn", token.c);
                        serialized = object.toString();
                    } catch (JSONException jsonException) {
                        Log.e("i2.b", "Could not serialize token: " + jsonException.getMessage());
                        serialized = null;
                    }
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously, so a later case 5 in the same process already sees these
                    // values.
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN")
                            .apply();
                } else {
                    ((SharedPreferences) preferences.get()).edit()
                            .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN")
                            .apply();
                }
                return;
            }
            case 7: {
                // Downloads the update APK into the cache, checks its size and signature,
                // then hands it to the activity for installation.
                StorefrontActivity activity = (StorefrontActivity) target;
                j0.e_2 ticket = (j0.e_2) argument;
                HttpURLConnection connection = null;
                File apkFile = null;
                try {
                    // The update directory lives under the cache dir and is created if absent;
                    // files matched by StaleUpdateFilter are deleted first, and a failed mkdirs or
                    // delete throws into the catch below, ending the update attempt.
                    File updateDir = new File(activity.getCacheDir(), "storefront-updates");
                    if (!updateDir.exists() && !updateDir.mkdirs()) {
                        throw new IllegalStateException("update_directory_failed");
                    }
                    File[] staleFiles = updateDir.listFiles(new StaleUpdateFilter());
                    if (staleFiles != null) {
                        for (File staleFile : staleFiles) {
                            if (!staleFile.delete()) {
                                throw new IllegalStateException("update_cleanup_failed");
                            }
                        }
                    }
                    // ticket.c supplies the UpdatePackage and ticket.b the download URL;
                    // expectedSize is the exact byte count the finished file must have.
                    UpdatePackage updatePackage = (UpdatePackage) ticket.c;
                    long expectedSize = updatePackage.sizeBytes;
                    // The file name comes from versionCode, e.g. versionCode 42 gives
                    // storefront-42.apk in the update directory.
                    apkFile = new File(updateDir, "storefront-" + updatePackage.versionCode + ".apk");
                    connection = (HttpURLConnection) new URL((String) ticket.b).openConnection();
                    connection.setRequestMethod("GET");
                    // Timeouts are in milliseconds, 15 s to connect and 120 s per read; redirects
                    // are not followed, so a 3xx reply fails the HTTP_OK test below instead of
                    // being chased.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(120000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Accept", "application/vnd.android.package-archive");
                    connection.setRequestProperty("Cache-Control", "no-store");
                    int responseCode = connection.getResponseCode();
                    long contentLength = connection.getContentLengthLong();
                    // Rejects before reading any body if the status is not 200, the declared
                    // length exceeds 104857600 bytes, or a known length differs from expectedSize;
                    // an unknown length (-1) passes here and is enforced while streaming. E.g.
                    // expectedSize 5000 with Content-Length 5001 is denied.
                    if (responseCode != HttpURLConnection.HTTP_OK || contentLength > 104857600L
                            || (contentLength >= 0L && contentLength != expectedSize)) {
                        throw new IllegalStateException("update_download_denied");
                    }
                    long downloaded = 0L;
                    byte[] buffer = new byte[65536];
                    try (InputStream input = connection.getInputStream()) {
                        try (FileOutputStream output = new FileOutputStream(apkFile)) {
                            // The loop ends only at end of stream (read < 0); zero-byte reads are
                            // skipped without touching the total.
                            while (true) {
                                int read = input.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                if (read == 0) {
                                    continue;
                                }
                                downloaded += read;
                                // The running total is checked before each write, so the file
                                // never grows past expectedSize or 104857600 bytes; e.g. with
                                // expectedSize 100000, a second full 65536-byte read brings
                                // downloaded to 131072 and throws before writing it.
                                if (downloaded > 104857600L || downloaded > expectedSize) {
                                    throw new IllegalStateException("update_too_large");
                                }
                                output.write(buffer, 0, read);
                            }
                            // sync forces the bytes to the storage device before the stream
                            // closes, so verification reads the complete file.
                            output.getFD().sync();
                        }
                    }
                    // Catches a body that ended early, which the streaming check cannot see, e.g.
                    // 90000 bytes received when expectedSize is 100000 and no Content-Length was
                    // sent.
                    if (downloaded != expectedSize) {
                        throw new IllegalStateException("update_size_mismatch");
                    }
                    // The follow-up steps run only if verify returns normally; a throw from it is
                    // handled by the catch like any download failure, deleting the file.
                    ApkVerifier.verify(activity, apkFile, updatePackage.sha256, updatePackage.versionCode,
                            updatePackage.signerDigest);
                    StorefrontUtils utils = activity.utils;
                    // A DispatchTask with opcode 10 for updatePackage is submitted through utils,
                    // then case 8 is posted to the UI thread to dismiss the dialog and install the
                    // file.
                    utils.submit(new Preconditions(19), new DispatchTask(10, utils, updatePackage));
                    activity.runOnUiThread(new BackgroundTask(8, activity, apkFile));
                } catch (Exception downloadError) {
                    if (apkFile != null && apkFile.exists()) {
                        apkFile.delete();
                    }
                    activity.runOnUiThread(new ActivityTask(activity, 2));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 8: {
                StorefrontActivity activity = (StorefrontActivity) target;
                File apkFile = (File) argument;
                // Posted by case 7 through runOnUiThread: clears downloadInProgress, dismisses the
                // update dialog if one was stored, then passes the verified file to installUpdate.
                activity.downloadInProgress = false;
                Dialog dialog = activity.updateDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.installUpdate(apkFile);
                return;
            }
            case 9: {
                StorefrontActivity activity = (StorefrontActivity) target;
                Intent intent = (Intent) argument;
                activity.handleIntent(intent);
                return;
            }
            case 10: {
                UpdateChecker checker = (UpdateChecker) target;
                PushTargetRequest request = (PushTargetRequest) argument;
                PushTargetResult result;
                try {
                    // Any exception becomes PushTargetResult.unavailable(), so a failure reaches
                    // case 12 as an unavailable result instead of escaping this thread.
                    result = checker.fetchPushTarget();
                } catch (Exception exception) {
                    result = PushTargetResult.unavailable();
                }
                // The result is applied in case 12 on the main handler's thread, where the
                // activity's fields and views are touched.
                StorefrontUtils.mainHandler.post(new BackgroundTask(12, request, result));
                return;
            }
            case 11: {
                UpdateChecker checker = (UpdateChecker) target;
                UpdateCheckRequest request = (UpdateCheckRequest) argument;
                UpdatePolicy policy;
                try {
                    // A failed fetch is logged with its reason and becomes a null policy, which
                    // case 13 treats as nothing to show.
                    policy = checker.fetchUpdatePolicy();
                } catch (Exception exception) {
                    StorefrontUtils.log("update_policy_failed reason=".concat(StorefrontUtils.describe(exception)));
                    policy = null;
                }
                StorefrontUtils.mainHandler.post(new BackgroundTask(13, request, policy));
                return;
            }
            case 12: {
                PushTargetRequest request = (PushTargetRequest) target;
                PushTargetResult result = (PushTargetResult) argument;
                boolean available = result.available;
                StorefrontActivity activity = request.activity;
                int requestId = request.requestId;
                // Ignore results of superseded requests or for a closing activity.
                if (requestId == activity.pushTargetRequestId && !activity.isFinishing() && !activity.isDestroyed()) {
                    String pushTarget;
                    // An unavailable result falls back to PushTargets.defaultTarget() and shows a
                    // toast; the order is marked verified only when the result is available and
                    // the request set confirmOrder.
                    if (available) {
                        pushTarget = result.target;
                    } else {
                        pushTarget = PushTargets.defaultTarget();
                    }
                    if (!available) {
                        Toast.makeText(activity, R.string.push_target_unavailable, Toast.LENGTH_LONG).show();
                    } else if (request.confirmOrder) {
                        String orderId = request.message.orderId;
                        // A null orderId is stored as an empty string, so verifiedOrderId is never
                        // null after verification.
                        activity.verifiedOrderId = orderId == null ? "" : orderId;
                        activity.verifiedTarget = pushTarget;
                        activity.orderVerificationState = "__order_verified__";
                    }
                    // loadTarget runs for both outcomes, as long as the request is still the
                    // current one and the activity is alive.
                    activity.loadTarget(pushTarget);
                }
                return;
            }
            case 13: {
                UpdateCheckRequest request = (UpdateCheckRequest) target;
                UpdatePolicy policy = (UpdatePolicy) argument;
                StorefrontActivity activity = request.activity;
                // Cleared before any check, so the in-progress flag is reset even when the policy
                // is null or the activity is closing.
                activity.updateCheckInProgress = false;
                if (policy != null) {
                    boolean required = policy.required;
                    UpdatePackage latest = policy.latestPackage;
                    // Prompts only when an update is offered with a package, the activity is
                    // alive, no prompt was shown yet, and the update is required or newer; e.g.
                    // installed 41 with latest 42 prompts, while latest 41 prompts only if
                    // required.
                    if (policy.updateAvailable && latest != null && !activity.isFinishing() && !activity.isDestroyed()
                            && (required || latest.versionCode > activity.installedVersionCode)
                            && !activity.updatePromptShown) {
                        // Set before the dialog is built, so any later policy result for this
                        // activity fails the updatePromptShown test and opens no second dialog.
                        activity.updatePromptShown = true;
                        // A required update gets a non-cancelable dialog with no Later button; the
                        // positive button is given a null listener here, and
                        // UpdateDialogShowListener receives the activity and policy when the
                        // dialog shows.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setTitle(required ? R.string.update_required_title : R.string.update_available_title)
                                .setMessage(activity.getString(required ? R.string.update_required_message
                                : R.string.update_available_message, latest.versionName))
                                .setPositiveButton(R.string.update_now, null).setCancelable(!required);
                        if (!required) {
                            builder.setNegativeButton(R.string.update_later, new UpdateLaterListener(activity, policy));
                        }
                        (activity.updateDialog = builder.create()).setCanceledOnTouchOutside(false);
                        activity.updateDialog.setOnDismissListener(new UpdateDialogDismissListener(activity));
                        activity.updateDialog.setOnShowListener(new UpdateDialogShowListener(activity, policy));
                        activity.updateDialog.show();
                    }
                }
                return;
            }
            case 14:
                ((PushTargetReceiver) target).onPushTarget((PushTargetResult) argument);
                return;
            case 15: {
                DispatchTask pending = (DispatchTask) target;
                j0.e_2 ticket = (j0.e_2) argument;
                // pending carries the activity as its target and the offered UpdatePolicy as its
                // argument; ticket is null when case 18 could not fetch one.
                StorefrontActivity activity = (StorefrontActivity) pending.target;
                UpdatePolicy policy = (UpdatePolicy) pending.argument;
                if (ticket != null) {
                    UpdatePackage offered = policy.latestPackage;
                    UpdatePackage ticketed = (UpdatePackage) ticket.c;
                    // Only download when the ticket describes exactly the offered package.
                    if (offered != null && offered.packageName.equals(ticketed.packageName)
                            && offered.sha256.equalsIgnoreCase(ticketed.sha256)
                            && offered.sizeBytes == ticketed.sizeBytes
                            && offered.versionCode == ticketed.versionCode
                            && offered.signerDigest.equals(ticketed.signerDigest)) {
                        // sha256 is compared ignoring case and every other field exactly; on a
                        // match the download runs as case 7 on the activity executor, off the main
                        // thread, and this case returns.
                        activity.executor.execute(new BackgroundTask(7, activity, ticket));
                        return;
                    }
                }
                // A null ticket or any field mismatch ends the attempt here: downloadInProgress is
                // cleared and the update error is shown.
                activity.downloadInProgress = false;
                activity.showUpdateError();
                return;
            }
            case 16: {
                RealtimeTicketClient client = (RealtimeTicketClient) target;
                SessionRequest request = (SessionRequest) argument;
                j0.c_2 ticket;
                try {
                    // A failed request is logged with its reason and becomes a null ticket, which
                    // case 17 answers by recording the unavailable status and reconnecting.
                    ticket = client.requestTicket();
                } catch (Exception exception) {
                    StorefrontUtils.log("realtime_ticket_failed reason=".concat(StorefrontUtils.describe(exception)));
                    ticket = null;
                }
                StorefrontUtils.mainHandler.post(new BackgroundTask(17, request, ticket));
                return;
            }
            case 17: {
                // Opens the realtime WebSocket with the fetched ticket.
                SessionRequest request = (SessionRequest) target;
                j0.c_2 ticket = (j0.c_2) argument;
                WebSocketSession session = request.session;
                int generation = request.generation;
                // connecting is cleared before the generation check, so even a stale result ends
                // the connecting state.
                session.connecting = false;
                // The ticket is used only while the session is active and still on the generation
                // that asked for it; e.g. a result for generation 3 is dropped once the session
                // has moved to 4.
                if (session.active && session.generation == generation) {
                    if (ticket == null) {
                        // Records the status "unavailable" with the current time as an ISO-8601
                        // string, then calls session.reconnect.
                        RealtimeStatusStore.save(session.context, "unavailable", Instant.now().toString());
                        session.reconnect();
                    } else {
                        e3.o_2 socketRequest;
                        try {
                            // ticket.b is used as the URL and ticket.c as the bearer credential;
                            // Request.Builder.url throws IllegalArgumentException for a malformed
                            // URL, which the catch turns into a reconnect.
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url((String) ticket.b);
                            requestBuilder.header("Authorization", "Bearer " + ticket.c);
                            requestBuilder.header("Cache-Control", "no-store");
                            socketRequest = new e3.o_2(requestBuilder);
                        } catch (RuntimeException exception) {
                            session.reconnect();
                            return;
                        }
                        l4.q_2 client = WebSocketSession.httpClient;
                        // The listener is given this session and generation before the socket
                        // object is built around it.
                        RealtimeListener listener = new RealtimeListener();
                        listener.session = session;
                        listener.generation = generation;
                        b5.e_2 webSocket = new b5.e_2(client.C, socketRequest, listener, new Random(), client.y,
                                client.A, client.z);
                        // A Sec-WebSocket-Extensions header already present on the request is
                        // refused: webSocket is failed with a ProtocolException instead of
                        // connecting, and session.socket is still set to it below.
                        if (socketRequest.e.get("Sec-WebSocket-Extensions") != null) {
                            b5.e_2.c(webSocket,
                                    new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"),
                                    6);
                        } else {
                            // Copies client's fields into a new builder and then replaces
                            // clientBuilder.e with new Preconditions(24);
                            // WebSocketSession.httpClient itself is not modified here.
                            l4.p_2 clientBuilder = new l4.p_2();
                            clientBuilder.a = client.a;
                            clientBuilder.b = client.D;
                            CollectionsKt.addAll(clientBuilder.c, client.b);
                            CollectionsKt.addAll(clientBuilder.d, client.c);
                            clientBuilder.e = client.d;
                            clientBuilder.f = client.e;
                            clientBuilder.g = client.f;
                            clientBuilder.h = client.g;
                            clientBuilder.i = client.h;
                            clientBuilder.j = client.i;
                            clientBuilder.k = client.j;
                            clientBuilder.l = client.k;
                            clientBuilder.m = client.l;
                            clientBuilder.n = client.m;
                            clientBuilder.o = client.n;
                            clientBuilder.p = client.o;
                            clientBuilder.q = client.p;
                            clientBuilder.r = client.q;
                            clientBuilder.s = client.r;
                            clientBuilder.t = client.s;
                            clientBuilder.u = client.t;
                            clientBuilder.v = client.u;
                            clientBuilder.w = client.v;
                            clientBuilder.x = client.w;
                            clientBuilder.y = client.x;
                            clientBuilder.z = client.y;
                            clientBuilder.A = client.z;
                            clientBuilder.B = client.A;
                            clientBuilder.C = client.B;
                            clientBuilder.D = client.C;
                            clientBuilder.e = new Preconditions(24);
                            // The protocol list starts from b5.e_2.w and must include
                            // h2_prior_knowledge or http/1.1, may hold h2_prior_knowledge only
                            // alone, and must exclude http/1.0 and null; each failed rule calls a
                            // Preconditions thrower and returns.
                            ArrayList protocols = new ArrayList<>(b5.e_2.w);
                            Protocol priorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
                            if (!protocols.contains(priorKnowledge) && !protocols.contains(Protocol.HTTP_1_1)) {
                                Preconditions.throwInvalidList(protocols,
                                        "protocols must contain h2_prior_knowledge or http/1.1: ");
                                return;
                            }
                            if (protocols.contains(priorKnowledge) && protocols.size() > 1) {
                                Preconditions.throwInvalidList(protocols,
                                        "protocols containing h2_prior_knowledge cannot use other protocols: ");
                                return;
                            }
                            if (protocols.contains(Protocol.HTTP_1_0)) {
                                Preconditions.throwInvalidList(protocols, "protocols must not contain http/1.0: ");
                                return;
                            }
                            if (protocols.contains(null)) {
                                Preconditions.throwIllegalArgument("protocols must not contain null");
                                return;
                            }
                            // SPDY_3 is dropped; if the resulting list differs from the copied
                            // one, clientBuilder.C is cleared before the list is stored as
                            // unmodifiable.
                            protocols.remove(Protocol.SPDY_3);
                            if (!protocols.equals(clientBuilder.s)) {
                                clientBuilder.C = null;
                            }
                            clientBuilder.s = Collections.unmodifiableList(protocols);
                            l4.q_2 socketClient = new l4.q_2(clientBuilder);
                            // Adds the WebSocket handshake headers to a copy of the request:
                            // version 13, the key taken from webSocket.g, and a permessage-deflate
                            // offer.
                            Request.Builder upgradeBuilder = socketRequest.k();
                            upgradeBuilder.header("Upgrade", "websocket");
                            upgradeBuilder.header("Connection", "Upgrade");
                            upgradeBuilder.header("Sec-WebSocket-Key", webSocket.g);
                            upgradeBuilder.header("Sec-WebSocket-Version", "13");
                            upgradeBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate");
                            e3.o_2 upgradeRequest = new e3.o_2(upgradeBuilder);
                            p4.p_2 call = new p4.p_2(socketClient, upgradeRequest);
                            // The call is stored on webSocket.h before it is started.
                            webSocket.h = call;
                            q1.e_2 callback = new q1.e_2(webSocket, upgradeRequest);
                            // call.f flips from false to true at most once, so a call that was
                            // already started reaches throwIllegalState and this case returns.
                            if (!call.f.compareAndSet(false, true)) {
                                Preconditions.throwIllegalState("Already Executed");
                                return;
                            }
                            // call.g is set from v4.e_2.a.g() before the call and callback are
                            // handed, wrapped in a p4.m, to e3.x_2.f with socketClient.a.
                            call.g = v4.e_2.a.g();
                            e3.x_2.f(socketClient.a, new p4.m(call, callback), null, 6);
                        }
                        // Reached both when the header check failed the socket and when the call
                        // was handed off, so session.socket always points at this attempt's
                        // webSocket.
                        session.socket = webSocket;
                    }
                }
                return;
            }
            case 18: {
                UpdateChecker checker = (UpdateChecker) target;
                DispatchTask pending = (DispatchTask) argument;
                j0.e_2 ticket = null;
                try {
                    // On failure ticket stays null and the reason is logged; case 15 then clears
                    // downloadInProgress and shows the update error.
                    ticket = checker.fetchUpdateTicket();
                } catch (Exception exception) {
                    StorefrontUtils.log("update_ticket_failed reason=".concat(StorefrontUtils.describe(exception)));
                }
                // Case 15 runs on the main handler's thread, where it reads the activity and
                // policy out of pending.
                StorefrontUtils.mainHandler.post(new BackgroundTask(15, pending, ticket));
                return;
            }
            case 19: {
                u_2 workManager = (u_2) target;
                // The UUID is passed to j0.f_2.i in its string form.
                j0.f_2.i(workManager, ((UUID) argument).toString());
                return;
            }
            case 20: {
                n2.p_2 provider = (n2.p_2) target;
                y2.a_2 delegate = (y2.a_2) argument;
                // The swap happens only while provider.b still holds n2.p_2.d; under the lock a is
                // cleared and delegate installed, and once b holds anything else, later calls
                // reach throwIllegalState.
                if (provider.b == n2.p_2.d) {
                    synchronized (provider) {
                        provider.a = null;
                        provider.b = delegate;
                    }
                } else {
                    Preconditions.throwIllegalState("provide() can be called only once.");
                }
                return;
            }
            case 21: {
                n2.o_2 lazySet = (n2.o_2) target;
                y2.a_2 provider = (y2.a_2) argument;
                // Under the lazySet lock, while b is null the provider itself is queued in a; once
                // b exists, the provider's value is fetched with get() and added to b directly.
                synchronized (lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider);
                    } else {
                        lazySet.b.add(provider.get());
                    }
                }
                return;
            }
            case 22: {
                o2.a_2 threadFactory = (o2.a_2) target;
                Runnable task = (Runnable) argument;
                // Priority threadFactory.c and, when present, StrictMode policy d are applied to
                // the thread running this task before task.run, so both are in effect for the
                // whole task.
                android.os.Process.setThreadPriority(threadFactory.c);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            }
            case 23: {
                Callable callable = (Callable) target;
                e.h_2 future = (o2.h_2) ((g3.c_2) argument).c;
                try {
                    // callable's result is passed to future.j, and any Exception it throws goes to
                    // future.k instead of escaping run.
                    future.j(callable.call());
                } catch (Exception exception) {
                    future.k(exception);
                }
                return;
            }
            case 24: {
                Runnable task = (Runnable) target;
                k0.i_2 serialExecutor = (k0.i_2) argument;
                // serialExecutor.a() runs in finally even when task throws, and the exception
                // still propagates after it.
                try {
                    task.run();
                } finally {
                    serialExecutor.a();
                }
                return;
            }
            default: {
                // Any opcode outside 0 to 24 lands here; jobFinished with false reports the job
                // done without asking for a reschedule.
                JobService service = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) argument;
                service.jobFinished(parameters, false);
                return;
            }
        }
    }
}
