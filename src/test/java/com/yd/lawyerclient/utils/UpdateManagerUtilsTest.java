/*
 * Tests the app update check against a fresh LawServer. UpdateManagerUtils.update asks the server
 * for its release. The test then checks whether an UpdateAppActivity prompt was started and, by
 * building that activity, which texts it shows. setAppVersion changes the release between checks,
 * so each test runs several checks in order on one server.
 */
package com.yd.lawyerclient.utils;

import static com.yd.lawyerclient.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yd.lawyerclient.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import lawserver.LawServer;
import update.UpdateAppActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerUtilsTest {
    private LawServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        // the request runs on the test's thread, so after idle() its answer has been handled
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the trampoline set in setUp does not carry into
        // other tests.
        RxJavaPlugins.reset();
    }

    /** Asks the server as the main screen would; the update prompt opened, or null. */
    private Intent checkForUpdate() {
        // getNextStartedActivity removes the intent it returns, so a later check sees only its own
        // prompt or null.
        UpdateManagerUtils.getInstance().update();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Collects the text of every TextView under view into out and returns out. It walks depth
     * first in child order, so the list follows the layout's order.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> promptTexts(Intent prompt) {
        assertEquals(UpdateAppActivity.class.getName(), prompt.getComponent().getClassName());
        // Starts the prompt from the captured intent and runs it through setup, so its layout is
        // inflated before the texts are read.
        UpdateAppActivity activity = Robolectric.buildActivity(UpdateAppActivity.class, prompt).setup().get();
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void theSameVersionShowsNothingANewerOneThePrompt() {
        // the seed's release is the installed version (1.0)
        assertNull(checkForUpdate());

        // Arguments as these tests use them: whether the release is shown, its version, the apk
        // path on the server, and whether the update is forced.
        server.setAppVersion(true, "1.1", "files/lawyerclient-1.1.apk", false);
        Intent prompt = checkForUpdate();
        // The apk path from the server reaches the prompt resolved against the server's base URL.
        assertEquals(server.baseUrl() + "files/lawyerclient-1.1.apk", prompt.getStringExtra("apk_url"));
        // A prompt that is not forced shows the title, the message, then the "not now" and "update
        // now" buttons, in layout order.
        assertEquals(List.of("版本更新啦!", "有新版本更新啦！赶紧下载试试吧！", "暂不更新", "立即更新"), promptTexts(prompt));
    }

    @Test
    public void anyOtherVersionPromptsUnlessTheReleaseIsHidden() {
        // versions are compared for equality only: an older one on the server prompts as well
        server.setAppVersion(true, "0.9", "files/lawyerclient-0.9.apk", true);
        // With the last argument true the update is forced. The "update now" button stays and the
        // "not now" button is gone.
        List<String> forced = promptTexts(checkForUpdate());
        assertTrue(forced.contains("立即更新"));
        assertTrue(!forced.contains("暂不更新"));

        // A hidden release gives no prompt, even though 2.0 differs from the installed version.
        server.setAppVersion(false, "2.0", "files/lawyerclient-2.0.apk", false);
        assertNull(checkForUpdate());
    }
}
