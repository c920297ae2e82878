/*
 * Hosts MessageFragment for a logged-in phone on a fresh test server and checks its message list:
 * paging, opening a message, deleting by long press, a failed page and messages raised by other
 * requests. show logs in and keeps the fragment's rv_list; adapter, nid and message read rows from
 * that list's data, so show must run first. Rows come newest first: nid 4014 heads the first
 * user's list and 4001 arrives last.
 */
package com.yd.lawyerclient.fragment;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.call;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.footer;
import static com.yd.lawyerclient.TestSupport.host;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.TestSupport.logIn;
import static com.yd.lawyerclient.TestSupport.open;
import static com.yd.lawyerclient.TestSupport.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.MessageDetailActivity;
import com.yd.lawyerclient.bean.MessageListBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * Set by show; null until then.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    private void show(String phone) throws InterruptedException {
        logIn(phone);
        // The fragment host returns already has a view, from which rv_list is taken.
        list = host(MessageFragment.getInstence()).getView().findViewById(R.id.rv_list);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private BaseQuickAdapter<?, ?> adapter() {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private int nid(int row) {
        return ((MessageListBean.DataBean) adapter().getData().get(row)).getNid();
    }

    @Test
    public void listsMessagesPageByPageAndOpensOne() throws Exception {
        show("13800000005");// 9 messages of their own and the 2 sent to everyone
        // 11 messages at 10 a page: the first page holds 10, and scrolling to the end loads the
        // 11th, nid 4001.
        await(() -> adapter().getData().size() == 10);
        assertEquals(4014, nid(0));
        assertEquals("余额变动", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        click(list.getChildAt(0));
        // The tap only starts MessageDetailActivity; the test builds it from that intent and waits
        // for the content to load.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), started.getComponent().getClassName());
        MessageDetailActivity detail = open(MessageDetailActivity.class, started);
        TextView content = detail.findViewById(R.id.content_tv);
        await(() -> content.getText().length() > 0);
        assertEquals("余额变动", ((TextView) detail.findViewById(R.id.title_content_tv)).getText().toString());
        assertEquals("您的账户余额发生变动，请在“我的余额”中查看明细。", content.getText().toString());

        scrollToEnd(list);
        await(() -> adapter().getData().size() == 11);
        assertEquals(4001, nid(10));
    }

    @Test
    public void longPressDeletesAMessageAfterConfirming() throws Exception {
        show("13800000005");
        await(() -> adapter().getData().size() == 10);
        // Long-pressing row 1, nid 4013, asks for confirmation; after ok_tv the row is removed and
        // 4012 moves up to position 1.
        list.getChildAt(1).performLongClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.ok_tv));
        await(() -> nid(1) != 4013);
        assertEquals("删除成功", lastToast());
        assertEquals(4012, nid(1));
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aLongPressOnlyAsksToDelete() throws Exception {
        show("13800000005");
        await(() -> adapter().getData().size() == 10);
        // Clears earlier starts so the final null check sees only what this press started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View row = list.getChildAt(0);
        // A held press: down, one second of looper time so the long press fires, then up at 1000
        // ms; the up must not also open the message.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPageThatFailsSaysSoInTheFooter() throws Exception {
        show("13800000005");
        await(() -> adapter().getData().size() == 10);
        // With the server down, the next page fails and the footer offers a retry.
        TestServer.down();
        scrollToEnd(list);
        await(() -> footer(list).getText().toString().equals("加载失败，点击重试"));
    }

    @Test
    public void theUserIsToldOfAnAdoptedReplyAndAPayment() throws Exception {
        logIn("13800000001");// 张三, balance 500.00
        // Adopts reply 2006 on order 1004 and then pays for a consultation; each is expected to
        // add one message for this user.
        call(RetrofitHelper.getInstance().setLawsuitReplySelect(JSONReqParams.construct()
                .put("reply_id", "2006").put("id", "1004").buildRequestBody()));
        call(RetrofitHelper.getInstance().setLegalAdvice(JSONReqParams.construct().put("name", "邻居噪音扰民")
                .put("problem", "晚上十二点还在装修").put("pay_type", 3).put("data_type", 2).buildRequestBody()));
        show("13800000001");
        // The two new messages come first, with the later payment at the top.
        await(() -> adapter().getData().size() == 6);
        assertEquals("支付成功|您已使用余额支付图文咨询费用 ¥29.90。", message(0));
        assertEquals("已选择律师|您已选择刘芳律师处理订单“租房押金不退怎么办”，律师将尽快跟进。", message(1));
    }

    /**
     * Joins title and content with | so one assertion checks both.
     */
    private String message(int row) {
        MessageListBean.DataBean m = (MessageListBean.DataBean) adapter().getData().get(row);
        return m.getTitle() + "|" + m.getContent();
    }
}
