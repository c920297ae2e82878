/*
 * Runs the sign-up, sign-in, password-reset and WeChat sign-in flows against the replacement
 * server. Screens are built with Robolectric, fields filled and buttons clicked. Results are read
 * from LoginUtilsManager's singleton state, toasts and the intents a screen started. SMS codes are
 * read back from the server with lastSmsCode, so a test types exactly the code that was sent.
 * setUp restores the seed state, so changes such as a new password or a new user do not carry over
 * between tests.
 */
package com.yd.lawyerclient.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import static com.yd.lawyerclient.TestSupport.click;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import lawserver.LawServer;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.idle;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    /**
     * The seeded user: password 123456, nickname 张三.
     */
    private static final String USER_PHONE = "13800000001";
    private LawServer server;
    /**
     * The app's own singleton, so the tests read the same login flag, token, cookie and user
     * fields the screens write.
     */
    private final LoginUtilsManager login = LoginUtilsManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A dialog needs its own overload because its views are found through Dialog.findViewById, not
     * through the activity.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the server's answer to be toasted. */
    private static String clickForToast(Activity activity, int id) throws InterruptedException {
        // The count is taken before the click so that await waits for a new toast, not one left
        // from earlier.
        int before = ShadowToast.shownToastCount();
        click(activity.findViewById(id));
        await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns after any toast, success or refusal; callers check login state or the toast text
     * themselves.
     */
    private void passwordLogin(String phone, String password) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.etPhone, phone);
        type(activity, R.id.etPassword, password);
        clickForToast(activity, R.id.layoutLogin);
    }

    @Test
    public void registerWithSmsCodeThenLogInWithThePassword() throws Exception {
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.etPhone, "13900000009");
        click(activity.findViewById(R.id.tvCaptcha));
        // Waits both for the server to record a code for this phone and for the app to hold a
        // cookie from the answer, before the code is typed.
        await(() -> server.lastSmsCode("13900000009") != null && !login.getCookie().isEmpty());
        type(activity, R.id.etCaptcha, server.lastSmsCode("13900000009"));
        type(activity, R.id.etPassword, "secret1");
        type(activity, R.id.etSurePassword, "secret1");
        click(activity.findViewById(R.id.radio_btn));
        click(activity.findViewById(R.id.layoutRegister));
        // The register screen finishing is the sign that registration went through.
        await(activity::isFinishing);
        assertTrue(login.isLogin());
        assertFalse(login.getToken().isEmpty());

        // Logging out first makes the next password login prove that the server stored the new
        // password.
        login.loginOut();
        passwordLogin("13900000009", "secret1");
        assertTrue(login.isLogin());
    }

    @Test
    public void agreementOpensTheServersPage() {
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity.findViewById(R.id.user_agree_tv));
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The agreement URL is built from the server's base URL and handed to the next screen in
        // the "url" extra.
        assertEquals(server.baseUrl() + "index/index/article/id/1.html", about.getStringExtra("url"));
    }

    @Test
    public void loginWithPasswordStoresTheUserAndClosesAccountScreens() throws Exception {
        // Opened first so the test can check that a password login also finishes this screen.
        Activity smsScreen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        passwordLogin(USER_PHONE, "123456");
        assertTrue(login.isLogin());
        assertEquals("张三", login.getNickname());
        assertFalse(login.getToken().isEmpty());
        assertTrue(smsScreen.isFinishing());
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        Activity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        type(activity, R.id.etPhone, USER_PHONE);
        click(activity.findViewById(R.id.tvCaptcha));
        await(() -> server.lastSmsCode(USER_PHONE) != null && !login.getCookie().isEmpty());
        type(activity, R.id.etCaptcha, server.lastSmsCode(USER_PHONE));
        clickForToast(activity, R.id.layoutLogin);
        assertTrue(login.isLogin());
        assertEquals("1", login.getUserId()); // the uid, not the SMS session's cookie
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeOrPasswordIsRefusedWithTheServersMessage() throws Exception {
        passwordLogin(USER_PHONE, "wrong-password");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isLogin());

        Activity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        type(activity, R.id.etPhone, USER_PHONE);
        click(activity.findViewById(R.id.tvCaptcha));
        await(() -> server.lastSmsCode(USER_PHONE) != null && !login.getCookie().isEmpty());
        // Picks a code that cannot match the one sent: "111111" if the sent code was "000000",
        // otherwise "000000".
        type(activity, R.id.etCaptcha, "000000".equals(server.lastSmsCode(USER_PHONE)) ? "111111" : "000000");
        assertEquals("验证码错误", clickForToast(activity, R.id.layoutLogin));
        assertFalse(login.isLogin());
        // On a wrong code the screen stays open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.tvForgetPassword));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.phone_et, USER_PHONE);
        click(dialog.findViewById(R.id.code_tv));
        await(() -> server.lastSmsCode(USER_PHONE) != null && !login.getCookie().isEmpty());
        type(dialog, R.id.code_et, server.lastSmsCode(USER_PHONE));
        click(dialog.findViewById(R.id.tv_sure));
        // An accepted code closes the dialog and starts the next screen, with the phone in the
        // "phone" extra.
        assertFalse(dialog.isShowing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(USER_PHONE, next.getStringExtra("phone"));
        // Built from that intent so the set-password screen knows which phone to change.
        Activity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        type(setPassword, R.id.etPassword, "newpass1");
        type(setPassword, R.id.etSurePassword, "newpass1");
        click(setPassword.findViewById(R.id.layoutLogin));
        await(setPassword::isFinishing);

        login.loginOut();
        passwordLogin(USER_PHONE, "123456");
        // The old password is now refused.
        assertFalse(login.isLogin());
        passwordLogin(USER_PHONE, "newpass1");
        assertTrue(login.isLogin());
    }

    @Test
    public void wechatLoginFindsTheBoundUserOrOffersRegistration() throws Exception {
        Activity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        // the sign-in service answers as a user who cancelled: nothing happens
        click(activity.findViewById(R.id.wx_login_ll));
        // Nothing is awaited here, since nothing should change; one idle runs whatever the click
        // posted.
        idle();
        assertFalse(login.isLogin());

        Map<String, String> stranger = new HashMap<>();
        stranger.put("openid", "wx_unknown");
        stranger.put("name", "微信用户");
        stranger.put("iconurl", "http://127.0.0.1/avatar.png");
        // Queues the answer of the next sign-in: an openid the server has no user for.
        UMShareAPI.answerNextSignIn(stranger);
        click(activity.findViewById(R.id.wx_login_ll));
        // Peeks, so that the intent is still there for getNextStartedActivity below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The openid is passed on so that registration can bind it.
        assertEquals("wx_unknown", register.getStringExtra("openid"));

        Map<String, String> bound = new HashMap<>(stranger);
        // An openid the seed data binds to the user 李四.
        bound.put("openid", "wx_openid_lisi");
        UMShareAPI.answerNextSignIn(bound);
        click(activity.findViewById(R.id.wx_login_ll));
        await(login::isLogin);
        assertEquals("李四", login.getNickname());
    }

    @Test
    public void wechatLoginAfterLeavingTheSmsScreenAnswersTheScreenTapped() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 验证码登录, then back: that screen set itself as the sign-in listener last
        Robolectric.buildActivity(MobileLoginActivity.class).setup().pause().stop().destroy();
        // The sign-in answer must still reach the login screen that was tapped, which then logs in
        // and finishes.
        Map<String, String> bound = new HashMap<>();
        bound.put("openid", "wx_openid_lisi");
        UMShareAPI.answerNextSignIn(bound);
        click(activity.findViewById(R.id.wx_login_ll));
        await(login::isLogin);
        assertEquals("李四", login.getNickname());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownTokenLogsOutAndOpensLogin() throws Exception {
        // Marks the app logged in with a token the server does not know.
        login.setLogin(true);
        login.saveToken("expired-token");
        boolean[] answered = {false};
        // The test waits only on onSuccess, so the log-out must already have happened by the time
        // that callback runs.
        RetrofitHelper.getInstance().getUserInfo().subscribe(new BaseObserver(RuntimeEnvironment.getApplication(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object result) {
                answered[0] = true;
            }

            @Override
            public void onFault(String err) {
            }
        }));
        await(() -> answered[0]);
        assertFalse(login.isLogin());
        assertEquals("", login.getToken());
        // The login screen is started from the application context, so the application's shadow
        // records it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }
}
