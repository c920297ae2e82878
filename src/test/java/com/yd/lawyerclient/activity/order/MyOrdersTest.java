package com.yd.lawyerclient.activity.order;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.host;
import static com.yd.lawyerclient.TestSupport.logIn;
import static com.yd.lawyerclient.TestSupport.open;
import static com.yd.lawyerclient.TestSupport.scrollToEnd;
import static com.yd.lawyerclient.activity.person.PersonScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.home.LawsuitActivity;
import com.yd.lawyerclient.activity.home.LegalInformationActivity;
import com.yd.lawyerclient.activity.laywer.LawsuitDetailActivity;
import com.yd.lawyerclient.bean.OrderListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    public static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_list);
    }

    public static int id(RecyclerView list, int row) {
        return ((OrderListBean.DataBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getId();
    }

    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int state(RecyclerView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.state_img)).getDrawable()).getCreatedFromResId();
    }

    /** A list of 11 orders: 10 on the first page, the 11th on scrolling; a tap opens the first one's detail. */
    private static void pages(Fragment fragment, int first, int eleventh, String pageType) throws Exception {
        RecyclerView list = list(host(fragment));
        await(() -> rows(list) == 10);
        assertEquals(first, id(list, 0));
        click(list.getChildAt(0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LawsuitDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first + "|" + pageType, started.getStringExtra("id") + "|" + started.getStringExtra("pageType"));
        scrollToEnd(list);
        await(() -> rows(list) == 11);
        assertEquals(eleventh, id(list, 10));
    }

    @Test
    public void eachListShowsTheOrdersOfItsTypePageByPage() throws Exception {
        logIn("13800000005");
        pages(MyQuestionsFragment.getInstence(1), 1111, 1101, "myquestions");
        pages(MyReadSolutionFragment.getInstence(2), 1014, 1001, "i_read_the_solution");
        pages(MyTelephoneCommunicateFragment.getInstence(3), 1122, 1112, "telephone_communication");
        pages(MyLitigateFragment.getInstence(4), 1133, 1123, "engage_in_lawsuit");
    }

    @Test
    public void aQuestionPaidForAndALawsuitFiledAppearInTheirLists() throws Exception {
        logIn("13800000001");// 张三, balance 500.00: questions 1007 and 1004, lawsuit 1006
        RecyclerView questions = list(host(MyQuestionsFragment.getInstence(1)));
        RecyclerView lawsuits = list(host(MyLitigateFragment.getInstence(4)));
        await(() -> rows(questions) == 2 && rows(lawsuits) == 1);
        // a question with a chosen lawyer's reply is marked processed, one without untreated
        assertEquals(R.drawable.processed, state(questions, 0));
        assertEquals(R.drawable.untreated, state(questions, 1));
        assertEquals("2", text(questions, 1, R.id.solve_count_tv));

        Activity ask = open(LegalInformationActivity.class, new Intent().putExtra("name", "图文咨询"));
        await(() -> ((TextView) ask.findViewById(R.id.fee_tv)).length() > 0);
        type(ask.getWindow().getDecorView(), R.id.title_et, "邻居噪音扰民");
        type(ask.getWindow().getDecorView(), R.id.etContent, "晚上十二点还在装修");
        click(((RecyclerView) ask.findViewById(R.id.rv_pay_list)).getChildAt(2));// balance
        click(ask.findViewById(R.id.commit_tv));
        await(() -> rows(questions) == 3);
        assertEquals("晚上十二点还在装修", text(questions, 0, R.id.content_tv));

        Activity sue = open(LawsuitActivity.class, new Intent().putExtra("name", "个人"));
        type(sue.getWindow().getDecorView(), R.id.name_et, "张三");
        type(sue.getWindow().getDecorView(), R.id.phone_et, "13800000001");
        type(sue.getWindow().getDecorView(), R.id.etContent, "房东拒不退还押金");
        click(sue.findViewById(R.id.commit_tv));
        await(() -> rows(lawsuits) == 2);
        assertEquals("房东拒不退还押金", text(lawsuits, 0, R.id.content_tv));
    }
}
