/*
 * Tests the my-orders screen and its four tab fragments: questions, read solutions, phone
 * consultations and lawsuits. It covers opening the screen from the Mine tab, each tab's first
 * page and paging, tab titles with counts, retrying a failed page, screen recreation, empty lists
 * for a new account, and new orders showing up after asking or suing. Static helpers read a
 * fragment's list, a row's order id and the row count from the adapter data. Views are read only
 * for rows already laid out.
 */
package com.yd.lawyerclient.activity.order;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.call;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.footer;
import static com.yd.lawyerclient.TestSupport.host;
import static com.yd.lawyerclient.TestSupport.logIn;
import static com.yd.lawyerclient.TestSupport.open;
import static com.yd.lawyerclient.TestSupport.scrollToEnd;
import static com.yd.lawyerclient.activity.person.PersonScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yd.lawyerclient.MakMainActivity;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.account.MobileLoginActivity;
import com.yd.lawyerclient.activity.home.LawsuitActivity;
import com.yd.lawyerclient.activity.home.LegalInformationActivity;
import com.yd.lawyerclient.activity.laywer.LawsuitDetailActivity;
import com.yd.lawyerclient.bean.OrderListBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.LoginUtilsManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import lawserver.LawServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * Kept from fresh() so a test can read the SMS code the server issued.
     */
    private LawServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    public static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_list);
    }

    public static int id(RecyclerView list, int row) {
        // Reads the id from the adapter's data rather than from a view, so it also works for rows
        // that are not laid out, such as the eleventh after a scroll.
        return ((OrderListBean.DataBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getId();
    }

    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(RecyclerView list, int row, int id) {
        // text() and state() read laid-out children, so the row must already be on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int state(RecyclerView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.state_img)).getDrawable()).getCreatedFromResId();
    }

    /** A list of 11 orders: 10 on the first page, the 11th on scrolling; a tap opens the first one's detail. */
    private static void pages(RecyclerView list, int first, int eleventh, String pageType) throws Exception {
        await(() -> rows(list) == 10);
        assertEquals(first, id(list, 0));
        click(list.getChildAt(0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LawsuitDetailActivity.class.getName(), started.getComponent().getClassName());
        // Id and pageType are joined into one string, for example "1111|myquestions", so a failure
        // shows both extras at once.
        assertEquals(first + "|" + pageType, started.getStringExtra("id") + "|" + started.getStringExtra("pageType"));
        // Scrolling to the end makes the list ask for the next page, which holds the eleventh
        // order.
        scrollToEnd(list);
        await(() -> rows(list) == 11);
        assertEquals(eleventh, id(list, 10));
    }

    /** Mine → 我的订单 on a main screen; the screen the row starts, or null if it starts another. */
    private static MyOrderActivity openFromMine(MakMainActivity main) {
        click(main.findViewById(R.id.tabMine));
        click(main.findViewById(R.id.order_rela));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When signed out, the row starts some other screen; the helper then returns null instead
        // of opening it.
        boolean orders = started.getComponent().getClassName().equals(MyOrderActivity.class.getName());
        return orders ? open(MyOrderActivity.class, started) : null;
    }

    /** The four tab titles, as shown. */
    private static String titles(MyOrderActivity orders) {
        // Goes through first children twice under the indicator to reach the row holding one view
        // per tab, then reads each tab view's first child as its title.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.magicIndicator)).getChildAt(0)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.append(((TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(0)).getText()).append(' ');
        }
        // Titles are joined by single spaces; trim drops the trailing one.
        return titles.toString().trim();
    }

    @Test
    public void mineOpensMyOrdersWhoseTabsListTheOrdersOfEachTypePageByPage() throws Exception {
        // This account has eleven orders of each type, so every tab pages exactly once.
        logIn("13800000005");
        MyOrderActivity orders = openFromMine(open(MakMainActivity.class, new Intent()));
        // Fragments are read in the order the manager holds them, which here matches the tab
        // order.
        List<Fragment> tabs = orders.getSupportFragmentManager().getFragments();
        pages(list(tabs.get(0)), 1111, 1101, "myquestions");
        pages(list(tabs.get(1)), 1014, 1001, "i_read_the_solution");
        pages(list(tabs.get(2)), 1122, 1112, "telephone_communication");
        pages(list(tabs.get(3)), 1133, 1123, "engage_in_lawsuit");
        await(() -> titles(orders).equals("我的提问(11) 我看的解答(11) 电话沟通(11) 打官司(11)"));
    }

    @Test
    public void eachTabListsItsOwnOrdersAfterTheScreenIsRecreated() throws Exception {
        logIn("13800000005");
        // After recreation the manager restores the fragments; each must still show its own type's
        // first order, not another tab's list.
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup().recreate();
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        int[] first = {1111, 1014, 1122, 1133};
        for (int i = 0; i < first.length; i++) {
            RecyclerView list = list(tabs.get(i));
            await(() -> rows(list) == 10);
            assertEquals(first[i], id(list, 0));
        }
        // Destroyed here because this controller was built directly rather than through open().
        controller.destroy();
    }

    @Test
    public void aPageThatFailsIsAskedForAgainFromTheFooter() throws Exception {
        logIn("13800000005");
        List<Fragment> tabs = open(MyOrderActivity.class, new Intent()).getSupportFragmentManager().getFragments();
        for (Fragment tab : tabs) {
            // All four first pages load before the server goes down, so only the second pages
            // fail.
            await(() -> rows(list(tab)) == 10);
        }
        TestServer.down();
        for (Fragment tab : tabs) {
            scrollToEnd(list(tab));
            await(() -> footer(list(tab)).getText().toString().equals("加载失败，点击重试"));
        }
        TestServer.fresh();// the server forgets the sign-in: sign in again as LoginActivity does, lists untouched
        // The token is saved from the same appLogin call the login screen makes, with no login
        // screen opened, so the lists on screen stay as they are.
        LoginUtilsManager.getInstance().saveToken(call(RetrofitHelper.getInstance().appLogin(JSONReqParams.construct()
                .put("user_type", 1).put("type", 1).put("phone", "13800000005").put("password", "123456")
                .buildRequestBody())).getAsJsonObject("data").get("token").getAsString());
        int[] eleventh = {1101, 1001, 1112, 1123};
        for (int i = 0; i < eleventh.length; i++) {
            RecyclerView list = list(tabs.get(i));
            // Tapping the failed footer asks for the second page again.
            click(footer(list));
            await(() -> rows(list) == 11);
            assertEquals(eleventh[i], id(list, 10));
        }
    }

    @Test
    public void tabTitlesCountTheOrdersAgainOnJgMessageCount() throws Exception {
        logIn("13800000001");// 张三: questions 1007 and 1004, one read solution, phone consultation 1005, lawsuit 1006
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        await(() -> titles(orders).equals("我的提问(2) 我看的解答(1) 电话沟通(1) 打官司(1)"));
        RecyclerView questions = list(orders.getSupportFragmentManager().getFragments().get(0));
        await(() -> rows(questions) == 2);

        // The new question shows up in the list, but the titles keep their old counts until the
        // count event is posted.
        askPaidFromBalance("邻居噪音扰民", "晚上十二点还在装修");
        await(() -> rows(questions) == 3);
        assertEquals("我的提问(2) 我看的解答(1) 电话沟通(1) 打官司(1)", titles(orders));
        // Posting JGMESSAGECOUNT is what makes the screen count the orders again.
        EventBus.getDefault().post(EventConfig.JGMESSAGECOUNT);
        await(() -> titles(orders).equals("我的提问(3) 我看的解答(1) 电话沟通(1) 打官司(1)"));
    }

    @Test
    public void loggedOutTheRowOpensNoOrdersAndANewUserSeesEachListsEmptyView() throws Exception {
        // Signed out, the Mine tab's orders row opens no orders screen.
        MakMainActivity main = open(MakMainActivity.class, new Intent());
        assertNull(openFromMine(main));

        Activity sms = open(MobileLoginActivity.class, new Intent());// a new phone: a new account
        type(sms.getWindow().getDecorView(), R.id.etPhone, "13900000008");
        click(sms.findViewById(R.id.tvCaptcha));
        // Waits for both the issued code and a saved cookie before typing the code.
        await(() -> server.lastSmsCode("13900000008") != null && !LoginUtilsManager.getInstance().getCookie().isEmpty());
        type(sms.getWindow().getDecorView(), R.id.etCaptcha, server.lastSmsCode("13900000008"));
        click(sms.findViewById(R.id.layoutLogin));
        // Uses isLogin itself as the wait condition.
        await(LoginUtilsManager.getInstance()::isLogin);

        MyOrderActivity orders = openFromMine(main);
        await(() -> titles(orders).equals("我的提问(0) 我看的解答(0) 电话沟通(0) 打官司(0)"));
        for (Fragment tab : orders.getSupportFragmentManager().getFragments()) {
            // With no orders, the list's first child holds the adapter's empty layout, whose first
            // child is the message text.
            ViewGroup empty = (ViewGroup) ((ViewGroup) list(tab).getChildAt(0)).getChildAt(0);
            assertEquals("暂无订单数据", ((TextView) empty.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void aQuestionPaidForAndALawsuitFiledAppearInTheirLists() throws Exception {
        logIn("13800000001");// 张三, balance 500.00: questions 1007 and 1004, lawsuit 1006
        // Each fragment is hosted directly with its type argument, 1 and 4, so its list loads
        // without the orders screen.
        RecyclerView questions = list(host(MyQuestionsFragment.getInstence(1)));
        RecyclerView lawsuits = list(host(MyLitigateFragment.getInstence(4)));
        await(() -> rows(questions) == 2 && rows(lawsuits) == 1);
        // a question with a chosen lawyer's reply is marked processed, one without untreated
        assertEquals(R.drawable.processed, state(questions, 0));
        assertEquals(R.drawable.untreated, state(questions, 1));
        // The second question has two replies.
        assertEquals("2", text(questions, 1, R.id.solve_count_tv));

        askPaidFromBalance("邻居噪音扰民", "晚上十二点还在装修");
        await(() -> rows(questions) == 3);
        // The newest question comes first, at row 0.
        assertEquals("晚上十二点还在装修", text(questions, 0, R.id.content_tv));

        Activity sue = open(LawsuitActivity.class, new Intent().putExtra("name", "个人"));
        type(sue.getWindow().getDecorView(), R.id.name_et, "张三");
        type(sue.getWindow().getDecorView(), R.id.phone_et, "13800000001");
        type(sue.getWindow().getDecorView(), R.id.etContent, "房东拒不退还押金");
        click(sue.findViewById(R.id.commit_tv));
        // The test never reloads these lists, so the fragments pick up the new orders by
        // themselves.
        await(() -> rows(lawsuits) == 2);
        assertEquals("房东拒不退还押金", text(lawsuits, 0, R.id.content_tv));
    }

    /** Asks a question on the 图文咨询 screen, paid from the balance. */
    private static void askPaidFromBalance(String title, String content) throws Exception {
        Activity ask = open(LegalInformationActivity.class, new Intent().putExtra("name", "图文咨询"));
        // Waits until the fee is shown, so the screen has loaded before the form is filled in and
        // paid.
        await(() -> ((TextView) ask.findViewById(R.id.fee_tv)).length() > 0);
        type(ask.getWindow().getDecorView(), R.id.title_et, title);
        type(ask.getWindow().getDecorView(), R.id.etContent, content);
        // The third row of the pay list is the balance.
        click(((RecyclerView) ask.findViewById(R.id.rv_pay_list)).getChildAt(2));// balance
        click(ask.findViewById(R.id.commit_tv));
    }
}
