/*
 * Checks the lawyer profile screen opened by a laywer_id extra. It covers the profile fields and
 * rating loaded from the server, reviews arriving ten to a page, the phone button starting the ask
 * screen for that lawyer, and a failed page of reviews retried from the list footer. Each test
 * starts from a fresh server and closes its screens afterwards; only the phone test signs in.
 */
package com.yd.lawyerclient.activity.laywer;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.footer;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.logIn;
import static com.yd.lawyerclient.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.home.LegalInformationActivity;
import com.yd.lawyerclient.utils.ratingbar.BaseRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaywerIndxActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lawyerPageShowsTheProfileAndTheReviewsPageByPage() throws Exception {
        // as the home page's lawyer strip opens it
        LaywerIndxActivity page = open(LaywerIndxActivity.class, new Intent().putExtra("laywer_id", "101"));
        RecyclerView reviews = page.findViewById(R.id.rv_comment_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) reviews.getAdapter();
        // Eleven means both pages have arrived: once the first page is laid out on a visible
        // screen, the list asks for the second page by itself.
        await(() -> adapter.getData().size() == 11);//10 a page
        assertEquals("陈明律师", text(page, R.id.laywer_name_tv));
        assertEquals("深圳市 | 广东明德律师事务所", text(page, R.id.address_tv));
        assertEquals("执业12年 | 擅长:   劳动纠纷、合同纠纷、债权债务", text(page, R.id.tv_content));
        assertEquals("4.5分", text(page, R.id.comment_fen_tv));
        // The star bar carries the same 4.5 as the score text.
        assertEquals(4.5f, ((BaseRatingBar) page.findViewById(R.id.scaleRatingBar)).getRating(), 0);
        assertEquals("91%", text(page, R.id.haopinglv_tv));
        assertEquals("1", text(page, R.id.dlcs_tv));
        idle();
        // Row 10 is the lone review on the second page; idle() has just laid it out.
        TextView last = reviews.getChildAt(10).findViewById(R.id.laywer_content_tv);
        assertEquals("陈律师很耐心，电话里把流程讲得很清楚。", last.getText().toString());
    }

    @Test
    public void phoneButtonAsksThisLawyerByPhone() throws Exception {
        logIn("13800000001");
        LaywerIndxActivity page = open(LaywerIndxActivity.class, new Intent().putExtra("laywer_id", "102"));
        // Waiting for the name means the profile has loaded before the button is tapped.
        await(() -> "刘芳律师".equals(text(page, R.id.laywer_name_tv)));
        click(page.findViewById(R.id.phone_tv));
        // The intent is checked and then used to open the ask screen, which shows this lawyer's
        // name and the phone consultation title.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(LegalInformationActivity.class.getName(), started.getComponent().getClassName());
        LegalInformationActivity ask = open(LegalInformationActivity.class, started);
        assertEquals("刘芳律师", text(ask, R.id.laywer_tv));
        assertEquals("电话咨询", text(ask, R.id.title_tv));
    }

    @Test
    public void aPageOfReviewsThatFailsIsAskedForAgainFromTheFooter() throws Exception {
        // Built by hand and not yet made visible, so the list is not laid out and only the first
        // page is requested.
        ActivityController<LaywerIndxActivity> controller = Robolectric.buildActivity(LaywerIndxActivity.class,
                new Intent().putExtra("laywer_id", "101")).create().start().resume();
        RecyclerView reviews = controller.get().findViewById(R.id.rv_comment_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) reviews.getAdapter();
        await(() -> adapter.getData().size() == 10);// not laid out yet, so the next page is not asked for
        // The server goes down before the screen becomes visible, so the second-page request made
        // on layout fails and the footer shows its retry text.
        TestServer.down();
        controller.visible();
        await(() -> footer(reviews).getText().toString().equals("加载失败，点击重试"));

        // With the server back, a tap on the footer asks for the same page again, which brings the
        // count to eleven.
        TestServer.fresh();
        click(footer(reviews));
        await(() -> adapter.getData().size() == 11);
    }
}
