/*
 * Drives the order detail screen under Robolectric against the test server. Each test signs in,
 * opens the detail for an order id, and waits until the reply list holds the expected count. It
 * then taps views and checks what the screen shows and which dialogs or screens it starts. Small
 * helpers read reply rows, count shown dialogs by a view they contain, and take the application's
 * next started activity. The tests cover adopting a reply, paying an offer on the payment screen,
 * dialing a lawyer, and rating a reply along with that rating's validation.
 */
package com.yd.lawyerclient.activity.laywer;

import static com.yd.lawyerclient.TestSupport.allowNextToast;
import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.TestSupport.logIn;
import static com.yd.lawyerclient.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.person.AppPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// the pay list needs height under Robolectric
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class LawsuitDetailTest {
    /**
     * Order matters here: the sign-in goes to the server that fresh() has just set up, so it can
     * see that server's orders.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        logIn("13800000001");
    }

    @After
    public void tearDown() {
        // Runs after every test, so no screen from one test is still open when the next one
        // starts.
        closeAll();//the detail screen leaves EventBus
    }

    /** The order detail, as the order lists open it, once its replies have come. */
    private LawsuitDetailActivity detail(String id, int replies) throws InterruptedException {
        LawsuitDetailActivity detail = open(LawsuitDetailActivity.class, new Intent().putExtra("id", id));
        // Waits on the adapter and on the row count together, because the adapter can be set
        // before the replies have arrived.
        await(() -> replies(detail).getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) replies(detail).getAdapter()).getData().size() == replies);
        // Lets the list lay out its rows, so row() can reach them through getChildAt.
        idle();
        return detail;
    }

    private static RecyclerView replies(Activity detail) {
        return detail.findViewById(R.id.rv_list);
    }

    /**
     * The row index counts laid-out children, so it only works for rows already on screen; the
     * h800dp qualifier on the class gives the list that room.
     */
    private static View row(Activity detail, int row, int id) {
        return replies(detail).getChildAt(row).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** How many dialogs have been shown with this view (the progress dialogs come and go between). */
    private static long dialogsWith(int id) {
        // Counts every dialog shown since the test began, dismissed ones too, so a result of 1
        // means the dialog was never opened a second time.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(id) != null).count();
    }

    private static Intent nextStarted() {
        // Each call takes the next intent off the application's queue of started activities, so a
        // second call returns the one started after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void questionShowsTheOrderAndAdoptsAReply() throws Exception {
        // Order 1004 is a question with two replies and no chosen one yet, so the header's state
        // image starts as untreated.
        LawsuitDetailActivity detail = detail("1004", 2);
        assertEquals("我的提问", text(detail.findViewById(R.id.title_tv)));
        assertEquals("租房押金不退怎么办", text(detail.findViewById(R.id.titleN_tv)));
        assertEquals("¥ 29.90", text(detail.findViewById(R.id.customer_money_tv)));
        assertEquals("律师回复（2 )", text(detail.findViewById(R.id.laywer_response_num_tv)));
        assertEquals(R.drawable.untreated, shadowOf(((ImageView) detail.findViewById(R.id.state_img)).getDrawable()).getCreatedFromResId());
        // the order's notice, once
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("律师会在24小时内回复您的问题，请留意消息通知。", text(notice.findViewById(R.id.content_tv)));
        // The notice is closed with its own ok button; the last check of the test then proves it
        // was not shown again after the adoption.
        click(notice.findViewById(R.id.ok_tv));

        // Adopting the second reply shows that row's state mark and rating button, hides the first
        // row's adopt button, and switches the header image to processed.
        click(row(detail, 1, R.id.click_tv));
        await(() -> row(detail, 1, R.id.state_img).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(detail, 1, R.id.tvComment).getVisibility());
        assertEquals(View.GONE, row(detail, 0, R.id.click_tv).getVisibility());
        assertEquals(View.GONE, row(detail, 0, R.id.state_img).getVisibility());
        assertEquals(R.drawable.processed, shadowOf(((ImageView) detail.findViewById(R.id.state_img)).getDrawable()).getCreatedFromResId());
        assertEquals(1, dialogsWith(R.id.ok_tv));
    }

    @Test
    public void aReplyIsAdoptedOnlyOnce() throws Exception {
        // Both screens load the same order before either one adopts, so the stale screen still
        // shows adopt buttons and its tap reaches the server, which refuses it with a toast.
        LawsuitDetailActivity first = detail("1004", 2);
        LawsuitDetailActivity stale = detail("1004", 2);
        click(row(first, 0, R.id.click_tv));
        await(() -> row(first, 0, R.id.state_img).getVisibility() == View.VISIBLE);
        allowNextToast();
        click(row(stale, 1, R.id.click_tv));
        await(() -> "已选择过律师".equals(lastToast()));
    }

    @Test
    public void choosingAnOfferPaysItAndEngagesThatLawyer() throws Exception {
        // Order 1006 is a lawsuit whose two replies carry offers; only the first row shows the
        // contract layout.
        LawsuitDetailActivity detail = detail("1006", 2);
        assertEquals("打官司", text(detail.findViewById(R.id.title_tv)));
        assertEquals("张三", text(detail.findViewById(R.id.user_phone_name_tv)));
        assertEquals("报价：300.00元", text(row(detail, 1, R.id.say_price_tv)));
        assertEquals(View.VISIBLE, row(detail, 0, R.id.contrct_ll).getVisibility());
        assertEquals(View.GONE, row(detail, 1, R.id.contrct_ll).getVisibility());

        click(row(detail, 1, R.id.click_tv));
        // Tapping the offer starts the payment screen for its 300.00; the test opens that screen
        // from the started intent.
        AppPayActivity pay = open(AppPayActivity.class, nextStarted());
        assertEquals("共计： ¥ 300.00", text(pay.findViewById(R.id.money_3_tv)));
        idle();
        click(((RecyclerView) pay.findViewById(R.id.rv_pay_list)).getChildAt(2));//balance
        click(pay.findViewById(R.id.pay_rela));

        // Once the offer is paid, the payment screen finishes, and the detail marks the chosen
        // reply, hides the other adopt button and shows the engaged lawyer's phone in the header.
        await(() -> row(detail, 1, R.id.state_img).getVisibility() == View.VISIBLE);
        assertTrue(pay.isFinishing());
        assertEquals(View.GONE, row(detail, 0, R.id.click_tv).getVisibility());
        assertEquals("电话: 13900000101", text(detail.findViewById(R.id.user_phone_tv)));//陈明律师
    }

    @Test
    public void callButtonDialsTheLawyer() throws Exception {
        // Granted before the screen opens, so the call button's path runs with CALL_PHONE already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        LawsuitDetailActivity detail = detail("1005", 1);
        assertEquals("电话沟通", text(detail.findViewById(R.id.title_tv)));
        RecyclerView photos = (RecyclerView) row(detail, 0, R.id.photo_rv_list);
        // The single reply on order 1005 carries exactly one photo in its nested list.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size());

        click(detail.findViewById(R.id.call_phone_tv));
        // The confirmation dialog's positive button is what starts the dial intent with the
        // lawyer's number.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
    }

    /** Opens the rating dialog of the chosen reply on order 1007 and picks stars (0 = none). */
    private Dialog rate(LawsuitDetailActivity detail, int stars, String comment) {
        click(row(detail, 0, R.id.tvComment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View bar = dialog.findViewById(R.id.scaleRatingBar);
        // With stars at 0 no touch is sent, so the bar keeps the rating it opened with.
        if (stars > 0) {
            // Aims at the middle of the chosen star on a bar split into five equal stars; for
            // example, 4 stars on a 500 px bar gives 500 * 3.5 / 5 = 350.
            float x = bar.getWidth() * (stars - 0.5f) / 5;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point and time make a single tap that sets the rating.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        }
        ((EditText) dialog.findViewById(R.id.edtCommnent)).setText(comment);
        click(dialog.findViewById(R.id.tv_sure));
        return dialog;
    }

    @Test
    public void ratingTheLawyerMarksTheOrderRated() throws Exception {
        // Order 1007 has one chosen reply; its rating button reads 评价 until a rating is accepted.
        LawsuitDetailActivity detail = detail("1007", 1);
        assertEquals("评价", text(row(detail, 0, R.id.tvComment)));
        Dialog dialog = rate(detail, 4, "分析清楚，建议很实用");
        // The dialog's level text follows the stars picked; for 4 stars it reads 好.
        assertEquals("好", text(dialog.findViewById(R.id.level_tv)));
        // Both the dialog closing and the button text changing show that the rating was accepted.
        await(() -> !dialog.isShowing() && "已评价".equals(text(row(detail, 0, R.id.tvComment))));
        // a rated order opens no second rating
        click(row(detail, 0, R.id.tvComment));
        // Still one dialog with the comment field, so tapping a rated reply opens nothing new.
        assertEquals(1, dialogsWith(R.id.edtCommnent));

        // the review heads 刘芳律师's page
        LaywerIndxActivity lawyer = open(LaywerIndxActivity.class, new Intent().putExtra("laywer_id", "102"));
        // The new review is first among lawyer 102's two reviews, shows its 4 stars, and leaves
        // that lawyer's overall score at 4.5.
        RecyclerView reviews = lawyer.findViewById(R.id.rv_comment_list);
        await(() -> ((BaseQuickAdapter<?, ?>) reviews.getAdapter()).getData().size() == 2);
        idle();
        assertEquals("分析清楚，建议很实用", text(reviews.getChildAt(0).findViewById(R.id.laywer_content_tv)));
        assertEquals("4分", text(reviews.getChildAt(0).findViewById(R.id.comment_fen_tv)));
        assertEquals("4.5分", text(lawyer.findViewById(R.id.comment_fen_tv)));
    }

    @Test
    public void aRatingNeedsACommentAndAStar() throws Exception {
        LawsuitDetailActivity detail = detail("1007", 1);
        allowNextToast();
        // A comment of a single space counts as empty; the toast is read at once, without
        // awaiting.
        Dialog dialog = rate(detail, 3, " ");
        assertEquals("请输入评论内容", lastToast());
        allowNextToast();
        // Dismissed, so the next rate() call opens a fresh dialog that becomes the latest one.
        dialog.dismiss();
        // Stars at 0 with a comment are refused as well: the dialog stays open and the button
        // still reads 评价.
        Dialog noStar = rate(detail, 0, "很好");
        await(() -> "请选择评分".equals(lastToast()));
        assertTrue(noStar.isShowing());
        assertEquals("评价", text(row(detail, 0, R.id.tvComment)));
    }
}
