/*
 * Checks the balance screen and the withdrawal screen against a test server that is reset before
 * each test. A test logs in and sometimes changes the account straight through RetrofitHelper, so
 * the server holds data the screen did not create or changed after the screen read it. It then
 * opens BalanceActivity, which fills its totals and a paged list of lines, and either checks what
 * is drawn or follows 提现 into WithdrawActivity. balance() reads the server's figure afterwards,
 * which shows whether money was taken or left alone. The starting balance is 500.00, as the
 * withdrawal screen shows.
 */
package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.call;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.footer;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.TestSupport.scrollToEnd;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.userInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.bean.CustomerBean;
import com.yd.lawyerclient.bean.UserInfoBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.LoginUtilsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    /**
     * Positions in WithdrawActivity's pay list; withdraw() clicks the child at this index to
     * choose the method.
     */
    private static final int ALIPAY = 0, WECHAT = 1;//rows of the withdrawal list

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    /** Logs in and stores the bindings as the Mine tab does from getUserInfo. */
    private static void logIn(String phone) throws InterruptedException {
        login(phone, "123456");
        UserInfoBean.DataBean user = userInfo();
        LoginUtilsManager.getInstance().saveUserWx("" + user.getIs_weixin_bind());
        // The Alipay flag is "1" only when both the account and the name are non-empty; either one
        // empty stores "0".
        LoginUtilsManager.getInstance().saveUserZfb(user.getAlipay_account().isEmpty() || user.getAlipay_name().isEmpty() ? "0" : "1");
    }

    private static String balance() throws InterruptedException {
        // Reads data.money from the server response, not from any screen, so it reflects what the
        // server actually deducted.
        return call(RetrofitHelper.getInstance().getUserMoney()).getAsJsonObject("data").get("money").getAsString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity openBalance() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // The totals arrive asynchronously, so a non-empty income field marks the first response
        // as shown.
        await(() -> !text(activity, R.id.total_income_tv).isEmpty());
        return activity;
    }

    /** Opens the withdrawal screen from the balance screen's 提现, and types the amount. */
    private static WithdrawActivity withdraw(String amount, int row) throws InterruptedException {
        Activity balance = openBalance();
        click(balance.findViewById(R.id.withdraw_tv));
        // Tapping 提现 also finishes the balance screen.
        assertTrue(balance.isFinishing());
        // The withdrawal screen is built from the intent the balance screen started, so it gets
        // the same extras a real launch would.
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        // Lets the pay list lay out; before that getChildAt(row) has no view to click.
        idle();
        click(((RecyclerView) activity.findViewById(R.id.rv_pay_list)).getChildAt(row));
        ((EditText) activity.findViewById(R.id.money_et)).setText(amount);
        return activity;
    }

    @Test
    public void showsTheBalanceAndItsLinesPageByPage() throws Exception {
        logIn("13800000001");
        // made elsewhere: five withdrawals and a membership paid from the balance
        for (int i = 0; i < 5; i++) {
            call(RetrofitHelper.getInstance().userWithdrawal(JSONReqParams.construct()
                    .put("pay_type", 1).put("money", "1.00").buildRequestBody()));
        }
        call(RetrofitHelper.getInstance().setUserMember(JSONReqParams.construct()
                .put("pay_type", 3).put("month", "1").buildRequestBody()));

        Activity activity = openBalance();
        // 500.00 minus five withdrawals of 1.00 and the 19.90 membership gives 475.10.
        assertEquals("475.10", text(activity, R.id.money_tv));
        assertEquals("588.80", text(activity, R.id.total_income_tv));
        assertEquals("108.70", text(activity, R.id.total_spending_tv));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        BalanceActivity.CustomerAdepter adapter = (BalanceActivity.CustomerAdepter) list.getAdapter();
        // The list starts empty and the first page replaces it, so ten rows means that page has
        // arrived.
        await(() -> adapter.getData().size() == 10);// the first page replaces the empty list
        List<CustomerBean.DataBean> rows = adapter.getData();
        // Newest first: the membership bought last comes before the withdrawals.
        assertEquals("开通会员（1个月）", rows.get(0).getType_text());
        assertEquals("-19.90", rows.get(0).getMoney());
        assertEquals("提现到支付宝（审核中）", rows.get(1).getType_text());
        idle();
        assertEquals("开通会员（1个月）", ((TextView) list.getChildAt(0).findViewById(R.id.custom_type_tv)).getText().toString());

        // Scrolling to the last row asks for the next page, which appends the one remaining line,
        // so rows grows from 10 to 11.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> rows.size() == 11);
        assertEquals("余额充值", rows.get(10).getType_text());
        assertEquals("+500.00", rows.get(10).getMoney());
    }

    @Test
    public void withdrawsAValidAmountToAlipay() throws Exception {
        logIn("13800000001");
        WithdrawActivity activity = withdraw("600", ALIPAY);
        assertEquals("可提现金额500.00元", text(activity, R.id.promobt_tv));
        TextView button = activity.findViewById(R.id.wishdraw_tv);
        // 600 is more than the 500.00 available, so the button stays disabled.
        assertFalse(button.isEnabled());//more than the balance
        ((EditText) activity.findViewById(R.id.money_et)).setText(" ");
        assertFalse(button.isEnabled());//empty
        click(activity.findViewById(R.id.all_wishdraw));
        // 全部提现 fills in the whole available balance.
        assertEquals("500.00", ((EditText) activity.findViewById(R.id.money_et)).getText().toString());
        assertTrue(button.isEnabled());
        ((EditText) activity.findViewById(R.id.money_et)).setText("120.50");

        click(button);
        await(activity::isFinishing);
        assertEquals("提现申请已提交，请等待审核", lastToast());
        // 500.00 minus 120.50 leaves 379.50.
        assertEquals("379.50", balance());
    }

    @Test
    public void unboundWeChatOpensTheBindingPrompt() throws Exception {
        logIn("13800000001");//Alipay bound, WeChat not
        WithdrawActivity activity = withdraw("100", WECHAT);
        click(activity.findViewById(R.id.wishdraw_tv));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.bind_wx_str),
                ((TextView) prompt.findViewById(R.id.tv_show_content)).getText().toString());
        click(prompt.findViewById(R.id.ok_tv));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), next.getComponent().getClassName());
        // Confirming the prompt only opens SetActivity, so the balance stays 500.00.
        assertEquals("500.00", balance());
    }

    @Test
    public void serverRefusesAWithdrawalAboveTheBalance() throws Exception {
        logIn("13800000001");
        WithdrawActivity activity = withdraw("500", ALIPAY);
        // the balance drops elsewhere after the screen got it
        call(RetrofitHelper.getInstance().userWithdrawal(JSONReqParams.construct()
                .put("pay_type", 1).put("money", "100").buildRequestBody()));
        click(activity.findViewById(R.id.wishdraw_tv));
        await(() -> "余额不足".equals(lastToast()));
        // On refusal the screen stays open for another attempt.
        assertFalse(activity.isFinishing());
        assertEquals("400.00", balance());
    }

    @Test
    public void aPageOfLinesThatFailsIsOfferedAgainInTheFooter() throws Exception {
        logIn("13800000001");
        for (int i = 0; i < 5; i++) {//ten lines: a second page is asked for
            call(RetrofitHelper.getInstance().userWithdrawal(JSONReqParams.construct()
                    .put("pay_type", 1).put("money", "1.00").buildRequestBody()));
        }
        RecyclerView list = openBalance().findViewById(R.id.rv_list);
        // Ten lines plus the footer row; a full first page is what makes the list ask for a
        // second.
        await(() -> list.getAdapter().getItemCount() == 11);//and the footer
        TestServer.down();
        scrollToEnd(list);
        // With the server down the second page fails, and the footer offers a retry.
        await(() -> footer(list).getText().toString().equals("加载失败，点击重试"));
        // Restores the server for whatever runs after this test.
        TestServer.fresh();
    }
}
