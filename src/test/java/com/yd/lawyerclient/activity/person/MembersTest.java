package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.payByBalance;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

// a taller screen leaves the pay list room
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    private ActivityController<MembersActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
    }

    @After
    public void tearDown() {
        controller.destroy();//unregisters the screen from EventBus
    }

    private MembersActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(MembersActivity.class).setup();
        MembersActivity activity = controller.get();
        await(() -> plans(activity).getAdapter().getItemCount() > 0);
        idle();
        return activity;
    }

    private static RecyclerView plans(MembersActivity activity) {
        return activity.findViewById(R.id.members_rv_list);
    }

    private static String text(MembersActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesAPlanAndPaysThenShowsTheMembership() throws Exception {
        login("13800000001", "123456");
        MembersActivity activity = open();
        assertEquals("立即开通", text(activity, R.id.open_vip_tv));
        assertEquals(3, plans(activity).getAdapter().getItemCount());
        RecyclerView rights = activity.findViewById(R.id.rv_vip_permission_list);
        assertEquals(4, rights.getAdapter().getItemCount());
        assertEquals("图文、电话咨询享8折",
                ((TextView) rights.getChildAt(0).findViewById(R.id.title_content_tv)).getText().toString());

        click(plans(activity).getChildAt(1));
        assertEquals("3个月", ((TextView) plans(activity).getChildAt(1).findViewById(R.id.moth_tv)).getText().toString());
        click(activity.findViewById(R.id.open_vip_tv));
        Intent pay = shadowOf(activity).peekNextStartedActivity();
        assertEquals("49.90", pay.getStringExtra("pay_money"));
        assertEquals("3", pay.getStringExtra("month"));
        payByBalance(activity);

        String expiry = LocalDate.now().plusMonths(3).toString();
        await(() -> text(activity, R.id.vip_expire_date).equals(expiry));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_ll).getVisibility());
        assertEquals("立即续费", text(activity, R.id.open_vip_tv));
    }

    @Test
    public void renewingExtendsTheExpiryByTheMonthsBought() throws Exception {
        login("13800000002", "123456");//member until 2035-12-31
        MembersActivity activity = open();
        await(() -> text(activity, R.id.vip_expire_date).equals("2035-12-31"));
        click(activity.findViewById(R.id.immediately_renewal_tv));//the first plan, one month, is chosen
        payByBalance(activity);
        await(() -> text(activity, R.id.vip_expire_date).equals("2036-01-31"));
    }
}
