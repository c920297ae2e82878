/*
 * Checks that the private consultation screen can be started by a plain intent. It shows the
 * logged-in user's answered questions in two tabs, online first and phone second, each loaded from
 * the test server. The server is reset before each test and closeAll runs after it; MyOrdersTest's
 * helpers read each tab's list, its row count and a row's id.
 */
package com.yd.lawyerclient.activity.home;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.logIn;
import static com.yd.lawyerclient.TestSupport.open;
import static com.yd.lawyerclient.activity.order.MyOrdersTest.id;
import static com.yd.lawyerclient.activity.order.MyOrdersTest.list;
import static com.yd.lawyerclient.activity.order.MyOrdersTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateLawActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void opensByIntentWithTheOnlineAndPhoneAnswersOfTheUser() throws Exception {
        logIn("13800000001");// 张三: questions 1007 and 1004, phone consultation 1005
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateLawActivity.class);
        // resolveActivity is non-null only if the manifest declares the screen, which starting it
        // by intent requires.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        PrivateLawActivity activity = open(PrivateLawActivity.class, intent);
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        RecyclerView online = list(tabs.get(0));
        RecyclerView phone = list(tabs.get(1));
        // Waiting on both counts at once keeps ids from being read before either tab has loaded.
        await(() -> rows(online) == 2 && rows(phone) == 1);
        // The first row of each tab is its newest entry.
        assertEquals(1007, id(online, 0));
        assertEquals(1005, id(phone, 0));

        // The tab row sits two levels inside the indicator. Child 1 is the second tab, and tapping
        // it moves the pager to page 1.
        ViewGroup tabRow = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.magicIndicator)).getChildAt(0)).getChildAt(0);
        click(tabRow.getChildAt(1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.fragment_vp)).getCurrentItem());
    }
}
