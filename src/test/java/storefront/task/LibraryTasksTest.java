/*
 * Runs BackgroundTask under Robolectric with different first arguments and checks what each is
 * expected to do. The cases cover an App Check token kept in shared preferences, once-only and
 * lazy-set providers, a serial executor after a throwing task, which exceptions reach a messaging
 * completion, and a finished scheduler job. Each test calls run() directly, so its effects can be
 * asserted on the next line.
 */
package storefront.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTasksTest {
    /**
     * Every tokenManager() reads this one preferences file, so a manager built later sees what an
     * earlier one wrote.
     */
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("app_check", Context.MODE_PRIVATE);

    /**
     * The new manager's m starts null, so any token found there afterwards was loaded from the
     * preferences.
     */
    private i2.d_2 tokenManager() {
        return new i2.d_2(new i2.g_2(new n2.n_2(() -> preferences)));
    }

    @Test
    public void appCheckTokenIsPersistedAndRestored() {
        new BackgroundTask(6, tokenManager(), new i2.b_2("token-1", 10L, 20L)).run();
        i2.d_2 restored = tokenManager();
        z1.h_2 completion = new z1.h_2();
        // Argument 5 is expected to load all three stored fields into m without reporting an error
        // to the completion.
        new BackgroundTask(5, restored, completion).run();
        assertEquals("token-1", restored.m.a);
        assertEquals(10L, restored.m.b);
        assertEquals(20L, restored.m.c);
        assertNull(completion.error);

        // An unknown stored token type must make loading reject the token, leave m null and clear
        // every key.
        preferences.edit().putString("com.google.firebase.appcheck.TOKEN_TYPE", "OTHER").apply();
        i2.d_2 rejected = tokenManager();
        new BackgroundTask(5, rejected, new z1.h_2()).run();
        assertNull(rejected.m);
        assertTrue(preferences.getAll().isEmpty());

        new BackgroundTask(6, tokenManager(), new i2.b_2("token-2", 1L, 2L)).run();
        // Saving null is expected to remove the token key written on the line before.
        new BackgroundTask(6, tokenManager(), null).run();
        assertFalse(preferences.contains("com.google.firebase.appcheck.APP_CHECK_TOKEN"));
    }

    @Test
    public void providersAreSetOnceAndLazySetsFillWhenReady() {
        n2.p_2 provider = new n2.p_2();
        new BackgroundTask(20, provider, (y2.a_2) () -> "first").run();
        assertEquals("first", provider.get());
        IllegalStateException twice = assertThrows(IllegalStateException.class,
                new BackgroundTask(20, provider, (y2.a_2) () -> "second")::run);
        assertEquals("provide() can be called only once.", twice.getMessage());

        n2.o_2 lazySet = new n2.o_2();
        y2.a_2 value = () -> "value";
        // While b is null the provider itself is expected to be queued in a; once b exists, the
        // provided value goes into b instead.
        new BackgroundTask(21, lazySet, value).run();
        assertTrue(lazySet.a.contains(value));
        lazySet.b = new HashSet();
        new BackgroundTask(21, lazySet, value).run();
        assertTrue(lazySet.b.contains("value"));
    }

    @Test
    public void serialExecutorRunsTheNextTaskAfterAThrow() {
        List<Runnable> started = new ArrayList<>();
        // The inner executor only records the tasks it is given, so the test decides when each one
        // runs.
        k0.i_2 serial = new k0.i_2(started::add);
        boolean[] ran = {false};
        serial.execute(() -> {
            throw new IllegalStateException("boom");
        });
        serial.execute(() -> ran[0] = true);
        assertThrows(IllegalStateException.class, started.get(0)::run);
        // started has a second entry only if the first task, though it threw, still made the
        // executor poll the queue; otherwise get(1) fails.
        started.get(1).run();
        assertTrue(ran[0]);
    }

    @Test
    public void onlyIOExceptionReachesTheMessagingCompletion() {
        IOException offline = new IOException("offline");
        z1.h_2 completion = new z1.h_2();
        new BackgroundTask(2, (FirebaseMessaging) delete -> {
            throw offline;
        }, completion).run();
        // The IOException must reach the completion as the same instance, while any other
        // exception must escape run().
        assertSame(offline, completion.error);
        assertThrows(IllegalStateException.class, new BackgroundTask(2, (FirebaseMessaging) delete -> {
            throw new IllegalStateException();
        }, new z1.h_2())::run);
    }

    @Test
    public void otherOpcodesFinishTheJobWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        new BackgroundTask(25, service, null).run();
        // Argument 25 must call jobFinished without asking for a reschedule.
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
