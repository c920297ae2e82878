/*
 * Drives the settings screen under Robolectric and checks what each action leaves on the server
 * and in the local login state. Each test logs in through PersonScreens.login, which returns the
 * toast text, opens SetActivity and triggers one row. It then waits on a toast, a dialog closing
 * or the activity finishing, and reads the result back through userInfo(), a new login attempt or
 * the server object. The password tests need the server to start fresh for each test, since
 * aWrongOldPasswordIsRefused still logs in with 123456.
 */
package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.type;
import static com.yd.lawyerclient.activity.person.PersonScreens.userInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.utils.GlobalManagerHelper;
import com.yd.lawyerclient.utils.LoginUtilsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import lawserver.LawServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept from setUp so the push-id test can read the registration stored on the server.
     */
    private LawServer server;
    /**
     * Shares its name with the statically imported login method: calls with arguments resolve to
     * the method, and member accesses such as login.loginOut() resolve to this singleton.
     */
    private final LoginUtilsManager login = LoginUtilsManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
    }

    private static Activity openSettings() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    /** Taps a row whose confirmation dialog has an ok_tv, and confirms. */
    private static void confirm(Activity activity, int row) {
        click(activity.findViewById(row));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
    }

    /**
     * Goes from the settings password row to ModifyPassWordActivity, built from the intent
     * settings started, and submits the old password, the new one and its confirmation; the screen
     * is returned so callers can check whether it finished.
     */
    private static Activity changePassword(String old, String password) throws InterruptedException {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.modify_password_rela));
        Activity activity = Robolectric.buildActivity(ModifyPassWordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.etOldPassword, old);
        type(root, R.id.etNewPassword, password);
        type(root, R.id.etConfirmPassword, password);
        // Counting toasts before the tap lets the wait end on the answer's own toast, success or
        // refusal, and not on one the login already showed.
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.confirm_modify_tv));
        await(() -> ShadowToast.shownToastCount() > toasts);
        return activity;
    }

    @Test
    public void bindsWechatThroughTheSignInService() throws Exception {
        login("13800000003", "123456");
        Activity activity = openSettings();
        UMShareAPI.answerNextSignIn(Collections.singletonMap("openid", "wx_openid_wangwu"));
        click(activity.findViewById(R.id.wx_rela));
        await(() -> "微信绑定成功".equals(lastToast()));
        // Reads the flag back from the server, so the check covers the bind request and not just
        // the toast.
        assertEquals(1, userInfo().getIs_weixin_bind());
    }

    @Test
    public void setsTheAlipayAccount() throws Exception {
        login("13800000003", "123456");
        login.saveUserZfb("0"); // what the Mine tab stores from getUserInfo for an unbound account
        Activity activity = openSettings();
        click(activity.findViewById(R.id.alipay_rela));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.alipay_account_et, "wangwu@example.com");
        type(dialog.getWindow().getDecorView(), R.id.alipay_account_name_et, "王五");
        click(dialog.findViewById(R.id.tv_sure));
        // Once the dialog has closed, the saved account and name are read back from the server.
        await(() -> !dialog.isShowing());
        assertEquals("wangwu@example.com", userInfo().getAlipay_account());
        assertEquals("王五", userInfo().getAlipay_name());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        login("13800000001", "123456");
        Activity activity = changePassword("123456", "abc123");
        // On success the screen toasts and finishes; after loginOut the old password is refused
        // and the new one works.
        assertEquals("密码修改成功", lastToast());
        assertTrue(activity.isFinishing());
        login.loginOut();
        assertEquals("手机号或密码错误", login("13800000001", "123456"));
        assertEquals("登录成功", login("13800000001", "abc123"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        login("13800000001", "123456");
        Activity activity = changePassword("654321", "abc123");
        // A wrong old password keeps the screen open and leaves the stored password as it was, as
        // the final login with 123456 shows.
        assertEquals("原密码错误", lastToast());
        assertFalse(activity.isFinishing());
        login.loginOut();
        assertEquals("登录成功", login("13800000001", "123456"));
    }

    @Test
    public void logOutUnbindsThePushIdThenLogsOutHere() throws Exception {
        login("13800000001", "123456");
        // Binds a push registration id first and waits for the callback, so the server holds a
        // non-empty id for logout to clear.
        boolean[] bound = {false};
        GlobalManagerHelper.getInstance().bindJg(1, new GlobalManagerHelper.CallBack() {
            @Override
            public void success() {
                bound[0] = true;
            }

            @Override
            public void error() {
            }
        });
        await(() -> bound[0]);
        assertFalse(server.registrationId("13800000001").isEmpty());

        Activity activity = openSettings();
        // Logout asks for confirmation; confirm taps the row and then the dialog's ok_tv.
        confirm(activity, R.id.out_login_rela);
        await(activity::isFinishing);
        // After the screen finishes, the server's id for this phone is empty and the local session
        // and token are gone.
        assertEquals("", server.registrationId("13800000001"));
        assertFalse(login.isLogin());
        assertEquals("", login.getToken());
    }

    @Test
    public void cancelledAccountCannotLogInAgain() throws Exception {
        login("13800000003", "123456");
        Activity activity = openSettings();
        // Cancelling goes through the same confirmation; afterwards the same credentials get the
        // same refusal as a wrong password.
        confirm(activity, R.id.cancel_login_rela);
        await(activity::isFinishing);
        assertEquals("账号已注销", lastToast());
        assertFalse(login.isLogin());
        assertEquals("手机号或密码错误", login("13800000003", "123456"));
    }
}
