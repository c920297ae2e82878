/*
 * Checks buying a membership and the private-lawyer year card with the balance through
 * payByBalance, and how each screen redraws after the purchase. Each test logs in, opens one
 * screen through open(), which keeps its controller so tearDown can destroy it, and waits for the
 * screen's first data before clicking. Expiry dates are checked against today's date plus the
 * length bought, or against the seeded expiry for a renewal. The last test reaches into the
 * server's state by reflection to empty the list of plans on sale.
 */
package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.call;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.payByBalance;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.home.LegalInformationActivity;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

/** The membership and the private-lawyer year card, each bought from the balance. */
// a taller screen leaves the pay list room
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    /**
     * Holds only the screen opened last; each test calls open exactly once, so tearDown always has
     * one to destroy.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    @After
    public void tearDown() {
        controller.destroy();//unregisters the screen from EventBus
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() runs the activity through create, start and resume, as a real launch would.
        ActivityController<T> opened = Robolectric.buildActivity(screen).setup();
        controller = opened;
        return opened.get();
    }

    private static RecyclerView plans(MembersActivity activity) {
        return activity.findViewById(R.id.members_rv_list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesAPlanAndPaysThenShowsTheMembership() throws Exception {
        login("13800000001", "123456");
        MembersActivity activity = open(MembersActivity.class);
        // Plans come from the server; a non-empty adapter means the first response is drawn.
        await(() -> plans(activity).getAdapter().getItemCount() > 0);
        idle();
        assertEquals("立即开通", text(activity, R.id.open_vip_tv));
        assertEquals(3, plans(activity).getAdapter().getItemCount());
        RecyclerView rights = activity.findViewById(R.id.rv_vip_permission_list);
        assertEquals(4, rights.getAdapter().getItemCount());
        assertEquals("图文、电话咨询享8折",
                ((TextView) rights.getChildAt(0).findViewById(R.id.title_content_tv)).getText().toString());

        click(plans(activity).getChildAt(1));
        assertEquals("3个月", ((TextView) plans(activity).getChildAt(1).findViewById(R.id.moth_tv)).getText().toString());
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity.
        click(activity.findViewById(R.id.open_vip_tv));
        Intent pay = shadowOf(activity).peekNextStartedActivity();
        // The second plan, three months, is priced at 49.90.
        assertEquals("49.90", pay.getStringExtra("pay_money"));
        assertEquals("3", pay.getStringExtra("month"));
        payByBalance(activity);

        // Three months from today in ISO form, the format the expiry field shows.
        String expiry = LocalDate.now().plusMonths(3).toString();
        await(() -> text(activity, R.id.vip_expire_date).equals(expiry));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_ll).getVisibility());
        assertEquals("立即续费", text(activity, R.id.open_vip_tv));
    }

    @Test
    public void renewingExtendsTheExpiryByTheMonthsBought() throws Exception {
        login("13800000002", "123456");//member until 2035-12-31
        MembersActivity activity = open(MembersActivity.class);
        await(() -> plans(activity).getAdapter().getItemCount() > 0);
        await(() -> text(activity, R.id.vip_expire_date).equals("2035-12-31"));
        // Renewing without choosing a plan buys the first plan, one month.
        click(activity.findViewById(R.id.immediately_renewal_tv));//the first plan, one month, is chosen
        payByBalance(activity);
        // The new expiry is the seeded expiry plus one month, not today plus one month.
        await(() -> text(activity, R.id.vip_expire_date).equals("2036-01-31"));
    }

    @Test
    public void showsThePriceAndBuysTheCard() throws Exception {
        login("13800000001", "123456");
        YearCardActivity activity = open(YearCardActivity.class);
        await(() -> !text(activity, R.id.pay_money_tv).isEmpty());
        assertEquals("尊享价：399.00元/年", text(activity, R.id.price_tv));
        assertEquals("¥799.00", text(activity, R.id.coupon_price_tv));
        assertEquals("立即开通", text(activity, R.id.open_vip_tv));
        // Before a purchase the card's expiry field is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.date_time_tv).getVisibility());

        click(activity.findViewById(R.id.open_vip_tv));
        Intent pay = shadowOf(activity).peekNextStartedActivity();
        // The card opens the pay screen with its own extras, rela_pay_money and skip_type, not the
        // membership's pay_money and month.
        assertEquals("399.00", pay.getStringExtra("rela_pay_money"));
        assertEquals("person_laywer_vip", pay.getStringExtra("skip_type"));
        payByBalance(activity);

        String expiry = LocalDate.now().plusYears(1).toString();
        // One year from today after the card is paid.
        await(() -> text(activity, R.id.date_time_tv).equals(expiry));
        assertEquals("立即续费", text(activity, R.id.open_vip_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rela).getVisibility());
    }

    @Test
    public void consultationButtonsOpenLegalInformationInTheirMode() throws Exception {
        login("13800000001", "123456");
        // Buys the card straight through the server with pay_type 3 and twelve months, so the
        // screen opens already showing the consultation buttons.
        call(RetrofitHelper.getInstance().setUserPrivate(JSONReqParams.construct()
                .put("pay_type", 3).put("month", 12).buildRequestBody()));
        YearCardActivity activity = open(YearCardActivity.class);
        await(() -> activity.findViewById(R.id.ll_).getVisibility() == View.VISIBLE);
        String[] modes = {"电话咨询", "图文咨询"};
        int[] buttons = {R.id.phone_tv, R.id.tw_tv};
        // Pairs each button with the title expected on LegalInformationActivity; the phone block
        // is shown only in phone mode.
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(buttons[i]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LegalInformationActivity.class.getName(), next.getComponent().getClassName());
            ActivityController<LegalInformationActivity> form = Robolectric.buildActivity(LegalInformationActivity.class, next).setup();
            assertEquals(modes[i], text(form.get(), R.id.title_tv));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, form.get().findViewById(R.id.phone_ll).getVisibility());
            // Destroys each form before the next loop iteration opens another.
            form.destroy();
        }
    }

    /** A field of the server's state, which the tests have no other way to change. */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void noPlansOnSaleStillShowTheMembersRights() throws Exception {
        ((List<?>) field(field(field(TestServer.fresh(), "st"), "fees"), "member_recharge")).clear();
        login("13800000001", "123456");
        MembersActivity activity = open(MembersActivity.class);
        RecyclerView rights = activity.findViewById(R.id.rv_vip_permission_list);
        await(() -> rights.getAdapter().getItemCount() == 4);
        // The rights list still has its four items while the plan list is empty.
        assertEquals(0, plans(activity).getAdapter().getItemCount());
    }
}
