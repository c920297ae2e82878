/*
 * Drives the lawyer tab of MakMainActivity against a fresh test server and checks which lawyer
 * uids its list holds after each action. The list is found through interest_tv's parent, its uids
 * are read from the adapter's data, and waits compare them to a List.toString form such as [104].
 * The tests cover the four-lawyer list the home tab's more link opens, paging, picking a city from
 * the hot cities and from the search list, and the specialty filter dialog. They also check that a
 * lawyer's page needs a login.
 */
package com.yd.lawyerclient.fragment;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yd.lawyerclient.MakMainActivity;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.TestSupport;
import com.yd.lawyerclient.activity.account.LoginActivity;
import com.yd.lawyerclient.activity.home.LocationListActivity;
import com.yd.lawyerclient.activity.laywer.LaywerIndxActivity;
import com.yd.lawyerclient.bean.LaywerListBean;
import com.yd.lawyerclient.bean.area.AreaPickHelper;
import com.yd.lawyerclient.utils.EventConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class LaywerListFragmentTest {
    private MakMainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        main = TestSupport.open(MakMainActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    private RecyclerView list() {
        // The lookup is scoped to the parent of interest_tv, so rv_list is taken from the lawyer
        // tab's own layout.
        return ((View) main.findViewById(R.id.interest_tv).getParent()).findViewById(R.id.rv_list);
    }

    /** The uids the list holds, in order. */
    private List<Integer> uids() {
        List<Integer> uids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData()) {
            uids.add(((LaywerListBean.DataBean) row).getUid());
        }
        return uids;
    }

    /**
     * Compares against List.toString, so expected uids are written as "[101, 102]".
     */
    private void await(String uids) throws InterruptedException {
        TestSupport.await(() -> uids.equals(uids().toString()));
    }

    @Test
    public void moreOnTheHomeTabListsThePrivateLawyersAndATapOpensTheirPage() throws Exception {
        click(main.findViewById(R.id.more_tv));
        assertTrue(((RadioButton) main.findViewById(R.id.tabLawyer)).isChecked());
        await("[101, 102, 106, 110]");
        // The sleep and idle give that request time to land; the list must still hold the same
        // four.
        Thread.sleep(200);// the first showing's own request (all lawyers) must not replace the list
        TestSupport.idle();
        assertEquals("[101, 102, 106, 110]", uids().toString());

        // logged out, a lawyer's page leads to login
        click(list().getChildAt(1));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Logged in, row 1 opens LaywerIndxActivity with laywer_id "102", the uid at index 1 of
        // [101, 102, 106, 110], passed as a string.
        TestSupport.logIn("13800000001");
        click(list().getChildAt(1));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaywerIndxActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("102", page.getStringExtra("laywer_id"));

        // Posting LAYWERNORMAL on the bus brings back a first page of 10.
        EventBus.getDefault().post(EventConfig.LAYWERNORMAL);
        TestSupport.await(() -> uids().size() == 10);
    }

    @Test
    public void theTabListsAllLawyersOfTheChosenCityPageByPage() throws Exception {
        click(main.findViewById(R.id.tabLawyer));
        // A first page of 10, then 4 more once the end is reached: 14 in all.
        TestSupport.await(() -> uids().size() == 10);
        scrollToEnd(list());
        TestSupport.await(() -> uids().size() == 14);

        // 北京 from the hot cities: its code is the one the city list and the lawyers carry
        LocationListActivity cities = TestSupport.open(LocationListActivity.class, new Intent());
        click(((ViewGroup) cities.findViewById(R.id.hot_city_grid)).getChildAt(0));
        await("[104]");

        // The search list is opened only once AreaPickHelper has data, then awaited until it shows
        // more than one row.
        TestSupport.await(AreaPickHelper::hasData);
        cities = TestSupport.open(LocationListActivity.class, new Intent());
        ListView cityList = cities.findViewById(R.id.listView);
        TestSupport.await(() -> cityList.getAdapter().getCount() > 1);
        ((EditText) cities.findViewById(R.id.etContent)).setText("深圳");
        // Taps row 1 of the list filtered by 深圳; the tab then holds a first page of 10 and, after
        // scrolling, 12.
        cityList.performItemClick(cityList.getAdapter().getView(1, null, cityList), 1, 1);
        await("[101, 103, 105, 106, 107, 108, 109, 110, 111, 112]");
        scrollToEnd(list());
        await("[101, 103, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114]");
    }

    @Test
    public void theSpecialtyFilterNarrowsTheListToThatInterest() throws Exception {
        click(main.findViewById(R.id.tabLawyer));
        TestSupport.await(() -> uids().size() == 10);
        click(main.findViewById(R.id.interest_tv));
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with nothing picked only toasts 请选择; the filter applies once a row is picked.
        TestSupport.allowNextToast();
        click(dialog.findViewById(R.id.tvConfirm));
        assertEquals("请选择", TestSupport.lastToast());

        RecyclerView interests = dialog.findViewById(R.id.recyclerView);
        // Waits until row 5 is laid out before tapping it.
        TestSupport.await(() -> interests.getChildCount() > 5);
        click(interests.getChildAt(5));// 刑事辩护
        click(dialog.findViewById(R.id.tvConfirm));
        assertTrue(!dialog.isShowing());
        // Only the four lawyers with that specialty remain, and interest_tv shows its name.
        await("[103, 107, 111, 113]");
        assertEquals("刑事辩护", ((android.widget.TextView) main.findViewById(R.id.interest_tv)).getText().toString());
    }
}
