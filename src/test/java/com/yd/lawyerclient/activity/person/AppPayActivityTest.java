/*
 * Tests the payment screen as each of its callers opens it, with each pay type. Tests sign in with
 * the login request directly, open the screen with the caller's extras, pick a pay-list row and
 * press pay. They then check whether the screen finishes, which EventBus events were recorded, and
 * the balance and user fields read back from the server. WeChat results are fed through the SDK's
 * message channel into WXPayEntryActivity, which the test builds from the started intent.
 */
package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.call;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// Robolectric's text lines are 41 px high whatever their size: a taller screen leaves the pay list room
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class AppPayActivityTest {
    private static final int ALIPAY = 0, WECHAT = 1, BALANCE = 2;//rows of the pay list
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Registered in setUp and unregistered in tearDown; it records events in the order they were
     * posted, so tests compare exact sequences.
     */
    private final Events events = new Events();
    /**
     * Every controller the test builds goes here, so tearDown destroys all of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Records the EventConfig events the payment screen posts. */
    public static class Events {
        final List<EventConfig> posted = new ArrayList<>();

        @Subscribe
        public void on(EventConfig event) {
            posted.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        // Registered before any screen opens, so no event is missed.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        for (ActivityController<?> controller : opened) {
            controller.destroy();//unregisters the screen from EventBus
        }
    }

    /** Signs in with the call LoginActivity makes. */
    private void logIn(String phone) throws InterruptedException {
        // Sends the same fields the login screen sends and takes the token from the response's
        // data object.
        JsonObject data = call(RetrofitHelper.getInstance().appLogin(JSONReqParams.construct().put("user_type", 1)
                .put("type", 1).put("phone", phone).put("password", "123456").buildRequestBody())).getAsJsonObject("data");
        LoginUtilsManager.getInstance().saveToken(data.get("token").getAsString());
        // Sets the login flag as well as saving the token.
        LoginUtilsManager.getInstance().setLogin(true);
    }

    private String balance() throws InterruptedException {
        // Read back from the server as a string; for example, 500.00 less 49.90 gives "450.10".
        return call(RetrofitHelper.getInstance().getUserMoney()).getAsJsonObject("data").get("money").getAsString();
    }

    private JsonObject userInfo() throws InterruptedException {
        return call(RetrofitHelper.getInstance().getUserInfo()).getAsJsonObject("data");
    }

    /** Opens the screen, picks a pay type and presses 去支付. */
    private AppPayActivity pay(Intent intent, int row) {
        // setup() takes the screen through create, start, resume and visible; idle() then lays out
        // the pay list so a row can be tapped.
        ActivityController<AppPayActivity> controller = Robolectric.buildActivity(AppPayActivity.class, intent).setup();
        opened.add(controller);
        AppPayActivity activity = controller.get();
        idle();
        click(((RecyclerView) activity.findViewById(R.id.rv_pay_list)).getChildAt(row));
        click(activity.findViewById(R.id.pay_rela));
        return activity;
    }

    /** As MembersActivity opens it for the 3-month plan. */
    private Intent membership() {
        return new Intent(app, AppPayActivity.class).putExtra("pay_money", "49.90").putExtra("rela_pay_money", "49.90")
                .putExtra("month", "3").putExtra("skip_type", "member_vip");
    }

    /** WeChat hands its pay result to the app's WXPayEntryActivity, through the SDK's own channel. */
    private void weChatAnswers(int errCode) {
        // The error code travels inside the Bundle built by toBundle, and the token key is added
        // to it; the message is addressed to this app's entry activity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records the intent the SDK started, so the entry activity is built from
        // that intent to receive the result.
        opened.add(Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        idle();
    }

    @Test
    public void balanceBuysTheMembership() throws Exception {
        logIn("13800000001");
        AppPayActivity activity = pay(membership(), BALANCE);
        assertEquals("共计： ¥ 49.90", ((TextView) activity.findViewById(R.id.money_3_tv)).getText().toString());
        // Paying from the balance finishes the screen and posts MEMBER_VIP exactly once.
        await(activity::isFinishing);
        assertEquals(List.of(EventConfig.MEMBER_VIP), events.posted);
        assertEquals("450.10", balance());
        JsonObject user = userInfo();
        assertEquals(1, user.get("is_member").getAsInt());
        assertFalse(user.get("member_date").getAsString().isEmpty());
    }

    @Test
    public void tooLittleBalanceIsRefused() throws Exception {
        // This account's balance is 0.00, below the 49.90 plan.
        logIn("13800000003");
        AppPayActivity activity = pay(membership(), BALANCE);
        await(() -> "余额不足".equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertTrue(events.posted.isEmpty());
        assertEquals("0.00", balance());
        assertEquals(0, userInfo().get("is_member").getAsInt());
    }

    @Test
    public void balancePaysAQuestionsAnswersAndALawyersOffer() throws Exception {
        logIn("13800000001");
        // as QusetionHallDetailActivity opens it for hall question 1008
        AppPayActivity question = pay(new Intent(app, AppPayActivity.class).putExtra("skip_type", "question_hall_details")
                .putExtra("pay_money", "9.90").putExtra("rela_pay_money", "9.90").putExtra("discount", "10")
                .putExtra("questionId", "1008"), BALANCE);
        // The first payment finishes before the second screen opens, so the two events arrive in a
        // fixed order.
        await(question::isFinishing);
        // as LawsuitDetailActivity opens it for reply 2010 (offer 300.00) on lawsuit 1006
        AppPayActivity offer = pay(new Intent(app, AppPayActivity.class).putExtra("pay_money", "300.00")
                .putExtra("rela_pay_money", "300.00").putExtra("questionId", "2010").putExtra("id", "1006")
                .putExtra("skip_type", "pay_da_guan_si"), BALANCE);
        await(offer::isFinishing);
        assertEquals(List.of(EventConfig.QUESTION_HALL_DETAILS, EventConfig.PAY_DAGUAN_SI_SUCCESS), events.posted);
        // 500.00 - 9.90 - 300.00 = 190.10.
        assertEquals("190.10", balance());
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaidUntilWeChatAnswers() throws Exception {
        logIn("13800000001");
        // as YearCardActivity opens it
        AppPayActivity activity = pay(new Intent(app, AppPayActivity.class).putExtra("pay_money", "399.00")
                .putExtra("rela_pay_money", "399.00").putExtra("skip_type", "person_laywer_vip"), WECHAT);
        // Waits for the latest dialog to close after the screen's request.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // no WeChat app here: IWXAPI.sendReq opens nothing
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Balance and the yearly flag are unchanged, so nothing is paid before WeChat answers.
        assertEquals("500.00", balance());
        assertEquals(0, userInfo().get("is_private_year").getAsInt());

        // A cancel leaves the screen open; only ERR_OK finishes it and posts
        // PAYPERSONLAWYERSUCCESS.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(activity.isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(activity.isFinishing());
        assertEquals(List.of(EventConfig.PAYPERSONLAWYERSUCCESS), events.posted);
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        logIn("13800000001");
        // the SDK refuses calls within 3 s of the device's start (elapsedRealtime), where Robolectric's clock stands
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        AppPayActivity activity = pay(membership(), ALIPAY);
        // The payment ends with the cancel toast; the screen stays open and the server shows no
        // change.
        await(() -> "取消支付".equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertTrue(events.posted.isEmpty());
        assertEquals("500.00", balance());
        assertEquals(0, userInfo().get("is_member").getAsInt());
    }
}
