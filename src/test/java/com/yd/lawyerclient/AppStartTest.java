/*
 * Checks under Robolectric that the app's Application subclass comes up as the test application
 * and fills the static area lists on its own. It also checks that the login check, run on a
 * logged-out user, starts the login screen.
 */
package com.yd.lawyerclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.yd.lawyerclient.activity.account.LoginActivity;
import com.yd.lawyerclient.bean.area.AreaPickHelper;
import com.yd.lawyerclient.utils.ApplicationUtil;
import com.yd.lawyerclient.utils.LoginUtilsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndLoadsAreaData() throws Exception {
        ApplicationUtil app = (ApplicationUtil) RuntimeEnvironment.getApplication();
        assertEquals(app, ApplicationUtil.getContext());
        // Polls up to 100 times at 50 ms, about five seconds, because the area lists may fill
        // after start; the loop ends early once hasData() is true, and the next assert reports a
        // timeout.
        for (int i = 0; i < 100 && !AreaPickHelper.hasData(); i++) Thread.sleep(50);
        assertTrue(AreaPickHelper.hasData());
        assertEquals("北京市", AreaPickHelper.level1.get(0).name);
        // Compares sizes only: level2 must hold exactly as many entries as level1.
        assertEquals(AreaPickHelper.level1.size(), AreaPickHelper.level2.size());
    }

    @Test
    public void loginCheckOpensLoginWhenLoggedOut() {
        // Besides returning false, loginSuccess() starts LoginActivity, which the application's
        // shadow records.
        assertFalse(LoginUtilsManager.getInstance().loginSuccess());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
