/*
 * Checks the legal-knowledge article list. It loads ten articles per page from the test server and
 * asks for the next page when scrolled to its end. A row tap starts an intent that opens the
 * article's detail screen, and a page that failed to load can be retried from the load-more
 * footer. Each test builds the activity directly, reads its BaseQuickAdapter's data, and waits on
 * counts rather than on fixed delays.
 */
package com.yd.lawyerclient.activity.home;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.footer;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegalCommonSenseActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    @Test
    public void articlesComePageByPageAndOneOpensWithItsTitleAndText() throws Exception {
        Activity activity = Robolectric.buildActivity(LegalCommonSenseActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page holds 10 of the server's 12 articles.
        await(() -> adapter.getData().size() == 10);

        // reaching the end of page 1 loads page 2 (the last 2 of the server's 12)
        rv.scrollToPosition(9);
        await(() -> adapter.getData().size() == 12);
        // Scrolling to 11 and idling lays that row out, so its view holder exists;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rv.scrollToPosition(11);
        idle();
        TextView last = rv.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.title_tv);
        assertEquals("起诉需要准备哪些材料？", last.getText().toString());

        click(rv.findViewHolderForAdapterPosition(11).itemView);
        // Under Robolectric the tap only records the started intent, so the detail screen is built
        // from that intent here.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(LegalCommonSenseDetailActivity.class, detail).setup().get();
        assertEquals("起诉需要准备哪些材料？", ((TextView) page.findViewById(R.id.title_content_tv)).getText().toString());
        assertEquals("一般需要起诉状、原告身份证明、被告身份信息、证据材料及证据清单，按被告人数提交起诉状副本。",
                ((TextView) page.findViewById(R.id.response_tv)).getText().toString());
    }

    @Test
    public void aPageThatFailsIsAskedForAgainFromTheFooter() throws Exception {
        Activity activity = Robolectric.buildActivity(LegalCommonSenseActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        await(() -> adapter.getData().size() == 10);

        // With the server down, the page 2 request fails and the footer switches to its retry
        // text.
        TestServer.down();
        scrollToEnd(rv);
        await(() -> footer(rv).getText().toString().equals("加载失败，点击重试"));

        // The server comes back before the tap, so the retry succeeds and the list reaches 10 + 2
        // = 12.
        TestServer.fresh();
        click(footer(rv));
        await(() -> adapter.getData().size() == 12);
    }
}
