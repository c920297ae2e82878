/*
 * Checks the city picker. It lists cities from the application's province data, grouped under
 * pinyin initials, lets the side bar jump to a letter and the search box filter the list, and
 * stores a picked city as the user's location while posting it on the default EventBus. The test
 * object itself subscribes in setUp and unsubscribes in tearDown, collecting every posted
 * LocationUpdatedEvent. setUp waits for the area data before building the activity, and then until
 * the adapter has more than the header row.
 */
package com.yd.lawyerclient.activity.home;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.bean.LocationUpdatedEvent;
import com.yd.lawyerclient.bean.area.AreaPickHelper;
import com.yd.lawyerclient.utils.LoginUtilsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationListActivityTest {
    /**
     * Events collected by onLocationUpdated; a pick must add exactly one.
     */
    private final List<LocationUpdatedEvent> announced = new ArrayList<>();
    private LocationListActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
        // the application loads province.json on a thread of its own
        await(AreaPickHelper::hasData);
        activity = Robolectric.buildActivity(LocationListActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
        // A count above 1 means cities follow the header at position 0.
        await(() -> list.getAdapter().getCount() > 1);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLocationUpdated(LocationUpdatedEvent event) {
        announced.add(event);
    }

    /** Row of the city list (position 0 is the header), as the list shows it. */
    private View row(int position) {
        // A null convertView makes the adapter build a fresh row, so the read reflects that
        // position's binding and not a recycled view.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        TextView tv = row.findViewById(id);
        // A hidden TextView reads as empty, so rows that don't start a letter group give empty
        // alphabet text.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    private int positionOf(String city) {
        // Starting at 1 skips the header; a city that is not listed fails the test with its name.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (city.equals(text(row(i), R.id.city_name_tv))) return i;
        }
        throw new AssertionError(city + " not listed");
    }

    private void touchSideBar(char letter) {
        View sideBar = activity.findViewById(R.id.sideBar);
        // The bar is taken as 26 equal slots from A to Z, and the touch lands in the middle of the
        // letter's slot. For example N is index 13, so y = height × 13.5 / 26.
        float y = sideBar.getHeight() * (letter - 'A' + 0.5f) / 26;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap; x = 5 keeps it inside the bar.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // Idling lets the list carry out the scroll the bar asked for.
        idle();
    }

    @Test
    public void citiesByLetterSideBarSearchAndAPickIsSavedAndAnnounced() {
        // no device location here: the header shows the fallback
        assertEquals("未定位", ((TextView) activity.findViewById(R.id.located_city_tv)).getText().toString());
        // groups: the first city of a letter carries it, the next ones don't
        assertEquals("广州市", text(row(3), R.id.city_name_tv));
        assertEquals("G", text(row(3), R.id.alphabet_tv));
        assertEquals("桂林市", text(row(4), R.id.city_name_tv));
        assertEquals("", text(row(4), R.id.alphabet_tv));

        touchSideBar('N');
        // After N is touched, the first visible row is the first city of the N group.
        assertEquals(positionOf("南京市"), list.getFirstVisiblePosition());

        ((EditText) activity.findViewById(R.id.etContent)).setText("州");
        // Typing a query hides the side bar and leaves the header plus the matching cities.
        assertEquals(View.GONE, activity.findViewById(R.id.sideBar).getVisibility());
        assertEquals(1 + 3, list.getAdapter().getCount()); // 广州市 杭州市 扬州市
        int hangzhou = positionOf("杭州市");
        // performItemClick with a freshly built row stands in for a tap on that position.
        list.performItemClick(row(hangzhou), hangzhou, hangzhou);

        assertEquals("杭州市", LoginUtilsManager.getInstance().getUserLocation().name);
        assertEquals("330100", LoginUtilsManager.getInstance().getCityCode());
        assertEquals(1, announced.size());
        assertEquals("杭州市", announced.get(0).cityData.name);
        // The pick also closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCityStartingWithAPolyphonicCharacterGoesUnderItsFirstReading() {
        // 重 reads zhòng or chóng; the first reading pinyin4j gives (zhong) decides: 重庆市 is under Z
        int chongqing = positionOf("重庆市");
        assertEquals("Z", text(row(chongqing), R.id.alphabet_tv));
        // alphabetSheet stores a letter's first city as a position that does not count the header,
        // one less than its list position.
        assertEquals(chongqing - 1, (int) AreaPickHelper.alphabetSheet.get("Z"));
        // and C holds 成都市 alone
        assertEquals("成都市", text(row(AreaPickHelper.alphabetSheet.get("C") + 1), R.id.city_name_tv));
        assertEquals("G", text(row(AreaPickHelper.alphabetSheet.get("C") + 2), R.id.alphabet_tv));
    }
}
