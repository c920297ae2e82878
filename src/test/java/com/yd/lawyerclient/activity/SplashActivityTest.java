/*
 * Checks the splash screen's two paths, chosen by LoginUtilsManager's first-login flag. With the
 * flag unset, a consent dialog appears: accepting sets the flag and opens the main screen, and
 * declining finishes with the flag still unset. With the flag set, the main screen opens after a
 * fixed delay. setUp resets the server and tearDown destroys the screens launch() opened.
 */
package com.yd.lawyerclient.activity;

import static com.yd.lawyerclient.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.yd.lawyerclient.MakMainActivity;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.TestSupport;
import com.yd.lawyerclient.dialog.CustomAggrementDialog;
import com.yd.lawyerclient.utils.LoginUtilsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    /**
     * Opening through TestSupport records the controller, so tearDown destroys the splash screen.
     */
    private Activity launch() {
        return TestSupport.open(SplashActivity.class, new android.content.Intent());
    }

    @Test
    public void firstLaunchAsksForConsentAndAcceptingOpensTheMainScreen() {
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof CustomAggrementDialog);
        click(consent.findViewById(R.id.ly_aggrement));
        // Accepting sets the flag, so a later launch skips the dialog.
        assertTrue(LoginUtilsManager.getInstance().getFirstLogin());
        assertEquals(MakMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningClosesTheAppAndKeepsAsking() {
        Activity splash = launch();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The flag stays false, so the next launch asks for consent again.
        assertFalse(LoginUtilsManager.getInstance().getFirstLogin());
    }

    @Test
    public void laterLaunchOpensTheMainScreenAfterTheDelay() {
        // Set as if consent had already been given, so no dialog appears.
        LoginUtilsManager.getInstance().setFirstLogin(true);
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing has started at 2900 ms, but the main screen has started by 3100 ms, so the delay
        // lies between those two values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MakMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
