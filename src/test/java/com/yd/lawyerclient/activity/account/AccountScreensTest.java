/*
 * Checks that each account screen builds with its bound view fields set, and that asking for a
 * code with no phone entered stops in the app with a toast and sends no request.
 */
package com.yd.lawyerclient.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestSupport;

import org.junit.Test;
import static com.yd.lawyerclient.TestSupport.click;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void accountScreensOpenWithTheirViewsBound() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are read directly; a non-null value means binding ran during setup.
        assertNotNull(login.etPassword);
        MobileLoginActivity mobile = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        assertNotNull(mobile.tvCaptcha);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertNotNull(register.radio_btn);
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        assertNotNull(setPassword.etSurePassword);
    }

    @Test
    public void askingForACodeWithoutAPhoneSendsNothing() throws Exception {
        // Clears ToastHelper's one-second throttle so this test's toast is not dropped after an
        // earlier one.
        TestSupport.allowNextToast();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register.findViewById(R.id.tvCaptcha));
        TestSupport.idle();
        // lastToast() reads the text from ToastHelper's own view as well as from plain toasts.
        assertEquals("请输入手机号", TestSupport.lastToast());
        // a request would have put up the loading dialog
        assertNull(ShadowDialog.getLatestDialog());
    }
}
