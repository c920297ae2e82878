/*
 * Exercises the question hall and its detail screen against the test server. On the hall side it
 * covers the unresolved and resolved tabs, paging, pull-to-refresh, a retry after a failed page,
 * recreation and keyword search. On the detail side it covers the pay wall, the owner's view, the
 * message for a missing question and the photo browser. Screens are opened through open and
 * closeAll runs in tearDown, while started intents are taken from the application's shadow in
 * start order. Lists are checked through their BaseQuickAdapter data rather than only the rows
 * laid out.
 */
package com.yd.lawyerclient.activity.home;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.footer;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.TestSupport.logIn;
import static com.yd.lawyerclient.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.SearchActivity;
import com.yd.lawyerclient.activity.account.LoginActivity;
import com.yd.lawyerclient.activity.person.AppPayActivity;
import com.yd.lawyerclient.bean.HotQuestionListBean;
import com.yd.lawyerclient.pic.BrowseImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

// the pay list needs height under Robolectric
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class QuestionHallTest {
    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    @After
    public void tearDown() {
        closeAll();//the detail screen leaves EventBus
    }

    private QusetionHallDetailActivity detail(String questionId) {
        // The detail screen takes the question's id as a string extra named questionId.
        return open(QusetionHallDetailActivity.class, new Intent().putExtra("questionId", questionId));
    }

    private static BaseQuickAdapter<?, ?> adapter(View list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    private static String title(View list, int row) {
        // Titles come from the adapter's beans, so the check does not depend on which rows are
        // laid out.
        return ((HotQuestionListBean.DataBean) adapter(list).getData().get(row)).getName();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Scrolls to the end of the list, where it asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        scrollTo(list, adapter(list).getItemCount() - 1);
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A measure and layout at the list's current size are forced so the scroll takes effect
        // and newly visible rows bind; idle then runs the work this queues, such as a next-page
        // request.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next
        // activity started from anywhere in the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void hallListsQuestionsByStatusPageByPage() throws Exception {
        QuestionHallActivity hall = open(QuestionHallActivity.class, new Intent());
        List<Fragment> tabs = hall.getSupportFragmentManager().getFragments();
        RecyclerView unresolved = tabs.get(0).getView().findViewById(R.id.rv_list);
        View resolved = tabs.get(1).getView().findViewById(R.id.rv_list);
        // Both tabs load at once: the unresolved tab shows a full first page of 10, while the
        // resolved tab holds just 2.
        await(() -> adapter(unresolved).getData().size() == 10 && adapter(resolved).getData().size() == 2);
        assertEquals("二手车买到事故车能退吗", title(unresolved, 0));
        assertEquals("被公司无故辞退能拿多少赔偿", title(resolved, 0));
        assertEquals("离婚时婚前房产如何分割", title(resolved, 1));

        scrollToEnd(unresolved);
        // Page 2 adds the 11th and last unresolved question.
        await(() -> adapter(unresolved).getData().size() == 11);
        assertEquals("公司拖欠工资三个月怎么办", title(unresolved, 10));
        // pull to refresh (at the top of the list) starts again from page 1
        scrollTo(unresolved, 0);
        ((SmartRefreshLayout) tabs.get(0).getView().findViewById(R.id.smartRefresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));//its pull animation
        // A refresh replaces the data with page 1, so the count drops from 11 back to 10.
        await(() -> adapter(unresolved).getData().size() == 10);

        // the second tab shows the resolved ones
        ViewGroup tabRow = (ViewGroup) ((ViewGroup) ((ViewGroup) hall.findViewById(R.id.magicIndicator)).getChildAt(0)).getChildAt(0);
        click(tabRow.getChildAt(1));
        assertEquals(1, ((ViewPager) hall.findViewById(R.id.fragment_vp)).getCurrentItem());

        // a tap asks a visitor to log in, and opens the question for a user
        click(unresolved.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn("13800000001");
        click(unresolved.getChildAt(0));
        Intent started = nextStarted();
        assertEquals(QusetionHallDetailActivity.class.getName(), started.getComponent().getClassName());
        // The first unresolved row carries question 1016, passed as a string.
        assertEquals("1016", started.getStringExtra("questionId"));
    }

    @Test
    public void aPageThatFailsIsAskedForAgainFromTheFooter() throws Exception {
        QuestionHallActivity hall = open(QuestionHallActivity.class, new Intent());
        RecyclerView unresolved = hall.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        await(() -> adapter(unresolved).getData().size() == 10);
        // While the server is down, the page 2 request fails.
        TestServer.down();
        scrollToEnd(unresolved);
        await(() -> text(footer(unresolved)).equals("加载失败，点击重试"));

        TestServer.fresh();
        click(footer(unresolved));
        // After the retry the missing page is added, giving 10 + 1 = 11.
        await(() -> adapter(unresolved).getData().size() == 11);
    }

    @Test
    public void aRecreatedHallStillListsEachTabsQuestions() throws Exception {
        ActivityController<QuestionHallActivity> hall = Robolectric.buildActivity(QuestionHallActivity.class).setup();
        // recreate destroys and rebuilds the activity with its saved state, so the fragments read
        // afterwards are the restored ones, and they must load their lists again.
        hall.recreate();// as after a rotation
        View resolved = hall.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_list);
        await(() -> adapter(resolved).getData().size() == 2);
        assertEquals("被公司无故辞退能拿多少赔偿", title(resolved, 0));
        hall.destroy();
    }

    @Test
    public void searchFindsQuestionsByKeyword() throws Exception {
        logIn("13800000001");
        QuestionHallActivity hall = open(QuestionHallActivity.class, new Intent());
        // right_ll opens search, and its intent builds the search screen.
        click(hall.findViewById(R.id.right_ll));
        SearchActivity search = open(SearchActivity.class, nextStarted());
        View list = search.findViewById(R.id.rv_list);
        ((EditText) search.findViewById(R.id.etContent)).setText("押金");
        click(search.findViewById(R.id.search_tv));
        await(() -> adapter(list).getData().size() == 1);
        assertEquals("租房押金不退怎么办", title(list, 0));
        click(((RecyclerView) list).getChildAt(0));
        // Tapping a result starts the detail screen with that question's id.
        assertEquals("1004", nextStarted().getStringExtra("questionId"));

        // no keyword: every public question, page by page
        ((EditText) search.findViewById(R.id.etContent)).setText("  ");
        click(search.findViewById(R.id.search_tv));
        await(() -> adapter(list).getData().size() == 10);
        scrollToEnd((RecyclerView) list);
        await(() -> adapter(list).getData().size() == 13);
    }

    @Test
    public void balancePaymentUnlocksTheLawyersReplies() throws Exception {
        logIn("13800000001");
        QusetionHallDetailActivity detail = detail("1008");
        View pay = detail.findViewById(R.id.pay_rela);
        // The pay bar shows for a question that is not the user's, with the price that unlocks its
        // replies.
        await(() -> pay.getVisibility() == View.VISIBLE && "9.90".equals(text(detail.findViewById(R.id.pay_money_tv))));
        assertEquals("王五", text(detail.findViewById(R.id.user_name_tv)));
        // The header counts one reply even though none are listed before payment.
        assertEquals("律师回复 ( 1 )", text(detail.findViewById(R.id.laywer_response_count_tv)));
        RecyclerView replies = detail.findViewById(R.id.rv_list);
        assertTrue(adapter(replies).getData().isEmpty());

        click(detail.findViewById(R.id.pay_tv));
        Intent payIntent = nextStarted();
        assertEquals("question_hall_details", payIntent.getStringExtra("skip_type"));
        assertEquals("1008", payIntent.getStringExtra("questionId"));
        // The pay screen receives the return target, the question id and the price as string
        // extras.
        assertEquals("9.90", payIntent.getStringExtra("rela_pay_money"));
        AppPayActivity payScreen = open(AppPayActivity.class, payIntent);
        idle();
        // Idling first lays out the pay list, so child 2 is the balance row.
        click(((RecyclerView) payScreen.findViewById(R.id.rv_pay_list)).getChildAt(2));//balance
        click(payScreen.findViewById(R.id.pay_rela));

        // Paying finishes the pay screen, and the still-open detail screen fills in its replies
        // and hides the pay bar without being reopened.
        await(() -> adapter(replies).getData().size() == 1);
        assertTrue(payScreen.isFinishing());
        assertEquals(View.GONE, pay.getVisibility());
        View row = replies.getChildAt(0);
        assertEquals("王建国律师", text(row.findViewById(R.id.name_tv)));
        assertTrue(text(row.findViewById(R.id.content_tv)).startsWith("公司违法解除劳动合同"));
        // the rating button (and the satisfaction dialog behind it) is never offered here
        assertEquals(View.INVISIBLE, row.findViewById(R.id.click_tv).getVisibility());
    }

    @Test
    public void ownerReadsRepliesWithoutPayingAndAnUnknownQuestionShowsWhy() throws Exception {
        logIn("13800000001");
        QusetionHallDetailActivity own = detail("1004");
        // Question 1004 belongs to this user, so both replies load and no pay bar is shown.
        await(() -> adapter(own.findViewById(R.id.rv_list)).getData().size() == 2);
        assertEquals(View.GONE, own.findViewById(R.id.pay_rela).getVisibility());

        QusetionHallDetailActivity unknown = detail("9999");
        // For an id the server doesn't know, the empty view replaces the content, and the same
        // message is also shown as a toast.
        await(() -> unknown.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.findViewById(R.id.fram_ll).getVisibility());
        assertEquals("该问题不存在或未公开", text(unknown.findViewById(R.id.empty_tv)));
        assertEquals("该问题不存在或未公开", lastToast());
    }

    @Test
    public void tappingAPhotoBrowsesAllOfThem() throws Exception {
        logIn("13800000001");
        QusetionHallDetailActivity detail = detail("1009");
        RecyclerView photos = detail.findViewById(R.id.rv_photo_list);
        await(() -> adapter(photos).getData().size() == 2);
        // Idling lays out the photo rows, so getChildAt(1) is the second photo.
        idle();
        click(photos.getChildAt(1));
        BrowseImageActivity browser = open(BrowseImageActivity.class, nextStarted());
        // The browser opens on the tapped photo, counted from 1 out of all photos, and moving the
        // pager updates the counter.
        assertEquals("2/2", text(browser.findViewById(R.id.tvPage)));
        ((ViewPager) browser.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertEquals("1/2", text(browser.findViewById(R.id.tvPage)));
    }
}
