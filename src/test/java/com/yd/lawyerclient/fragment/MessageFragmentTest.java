package com.yd.lawyerclient.fragment;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.host;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.TestSupport.logIn;
import static com.yd.lawyerclient.TestSupport.open;
import static com.yd.lawyerclient.TestSupport.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.MessageDetailActivity;
import com.yd.lawyerclient.bean.MessageListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        logIn("13800000005");// 9 messages of their own and the 2 sent to everyone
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
        await(() -> adapter().getData().size() == 10);
        assertEquals(4014, nid(0));
        assertEquals("余额变动", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        click(list.getChildAt(0));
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
        await(() -> adapter().getData().size() == 10);
        list.getChildAt(1).performLongClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.ok_tv));
        await(() -> nid(1) != 4013);
        assertEquals("删除成功", lastToast());
        assertEquals(4012, nid(1));
        assertFalse(confirm.isShowing());
    }
}
