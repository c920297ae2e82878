/*
 * Drives MakMainActivity against the replacement server. Each test opens it, with an optional
 * "index" extra, through TestSupport.open and then clicks tabs or home entries. It uses await to
 * run the main looper until list adapters fill from server answers, then checks which page is
 * shown or which screen was started. setUp restores the server's seed state, so row counts, names
 * and the referral code are the same in every test. tearDown destroys every screen that open()
 * started.
 */
package com.yd.lawyerclient;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yd.lawyerclient.activity.SearchActivity;
import com.yd.lawyerclient.activity.account.LoginActivity;
import com.yd.lawyerclient.activity.home.LegalCommonSenseActivity;
import com.yd.lawyerclient.activity.home.LocationListActivity;
import com.yd.lawyerclient.activity.home.QuestionHallActivity;
import com.yd.lawyerclient.activity.person.YearCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lawserver.LawServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainScreenTest {
    /**
     * Kept from setUp so a test can read back what the app sent, such as the push registration id.
     */
    private LawServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    private MakMainActivity openMain(String index) {
        Intent intent = new Intent();
        // With null no extra is put and the activity picks its own default tab; "2" selects the
        // messages tab, as theIndexExtraPicksTheTab checks.
        if (index != null) intent.putExtra("index", index);
        return TestSupport.open(MakMainActivity.class, intent);
    }

    private static int rows(MakMainActivity main, int listId) {
        RecyclerView list = main.findViewById(listId);
        // Returns 0 instead of throwing while the list is absent or has no adapter yet, so await
        // conditions can poll before the page is built.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static boolean shown(MakMainActivity main, int id) {
        View view = main.findViewById(id);
        // isShown() is false if the view or any ancestor is hidden, so this tells which tab page
        // is on screen, not just whether the view exists.
        return view != null && view.isShown();
    }

    @Test
    public void eachTabShowsItsPageWithTheServersData() throws Exception {
        // Logging in first lets the Mine tab load the seeded user and lets the push id be bound to
        // that phone.
        TestSupport.logIn("13800000001");
        MakMainActivity main = openMain(null);
        // At least ten hot-question rows and one lawyer row must arrive before the tabs are
        // switched.
        await(() -> rows(main, R.id.hot_question_rv) >= 10 && rows(main, R.id.laywer_rv_list) > 0);
        // The banner's first child is its ViewPager; this cast breaks if that layout changes.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.mall_banner)).getChildAt(0);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);

        click(main.findViewById(R.id.tabMine));
        TextView name = main.findViewById(R.id.userName);
        await(() -> "张三".contentEquals(name.getText()));
        assertEquals("推荐码 : ZS1001", ((TextView) main.findViewById(R.id.userPhone)).getText().toString());
        // the push id is bound to the user once the user's info has loaded
        await(() -> server.registrationId("13800000001") != null && !server.registrationId("13800000001").isEmpty());

        click(main.findViewById(R.id.tabMessage));
        await(() -> rows(main, R.id.rv_list) > 0 && shown(main, R.id.rv_list));
        assertTrue(!shown(main, R.id.hot_question_rv));

        click(main.findViewById(R.id.tabLawyer));
        assertTrue(shown(main, R.id.interest_tv));
    }

    @Test
    public void aHotQuestionsPageThatFailsIsAskedForAgainFromTheFooter() throws Exception {
        MakMainActivity main = openMain("2");
        main.findViewById(R.id.tabHome).performClick();// the home tab starts now, with no idling
        RecyclerView hot = main.findViewById(R.id.hot_question_rv);
        // the list shows every row at once and asks for page 2 right after page 1: stop there
        for (int i = 0; i < 500 && hot.getAdapter().getItemCount() < 10; i++) {
            // Runs one queued main-thread task at a time, sleeping 20 ms when the queue is empty
            // so server answers can arrive. This stops at ten rows, before the page-2 answer is
            // handled; it is bounded to 500 rounds.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(20);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // With the server stopped, the pending page-2 request fails and the footer shows its retry
        // text.
        TestServer.down();
        await(() -> TestSupport.footer(hot).getText().toString().equals("加载失败，点击重试"));

        // fresh() restarts the server on the same port with seed data, so the footer click asks
        // for page 2 again. The count of 14 includes the footer row.
        TestServer.fresh();
        click(TestSupport.footer(hot));
        await(() -> rows(main, R.id.hot_question_rv) == 14);
    }

    @Test
    public void theIndexExtraPicksTheTab() {
        MakMainActivity main = openMain("2");
        assertTrue(((RadioButton) main.findViewById(R.id.tabMessage)).isChecked());
        assertTrue(shown(main, R.id.rv_list));
        assertTrue(!shown(main, R.id.hot_question_rv));
    }

    @Test
    public void homeEntriesOpenTheirScreens() throws Exception {
        MakMainActivity main = openMain(null);
        // Entries and screens pair by index: clicking entries[i] must start screens[i]. None of
        // these needs a login.
        int[][] entries = {{R.id.question_rela}, {R.id.laywer_rela}, {R.id.ll_city}, {R.id.etContent}};
        Class<?>[] screens = {QuestionHallActivity.class, LegalCommonSenseActivity.class, LocationListActivity.class, SearchActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i][0]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The "more" link switches to the lawyer tab inside this activity instead of starting a
        // screen.
        click(main.findViewById(R.id.more_tv));
        assertTrue(((RadioButton) main.findViewById(R.id.tabLawyer)).isChecked());
        assertTrue(shown(main, R.id.interest_tv));

        click(main.findViewById(R.id.tabHome));
        // asking lawyers needs login
        click(main.findViewById(R.id.legal_advice_rela));
        // The login screen is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        TestSupport.logIn("13800000001");
        click(main.findViewById(R.id.legal_advice_rela));
        // Once logged in, the entry shows a dialog; it is dismissed so that the next
        // getLatestDialog() is the one the lawsuit entry opens.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(main.findViewById(R.id.lawsuit_rela));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(main.findViewById(R.id.private_law_rela));
        assertEquals(YearCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
