package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.call;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.payByBalance;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import java.time.LocalDate;

// a taller screen leaves the pay list room
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class YearCardTest {
    private ActivityController<YearCardActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        controller.destroy();//unregisters the screen from EventBus
    }

    private YearCardActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(YearCardActivity.class).setup();
        YearCardActivity activity = controller.get();
        await(() -> !text(activity, R.id.pay_money_tv).isEmpty());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePriceAndBuysTheCard() throws Exception {
        YearCardActivity activity = open();
        assertEquals("尊享价：399.00元/年", text(activity, R.id.price_tv));
        assertEquals("¥799.00", text(activity, R.id.coupon_price_tv));
        assertEquals("立即开通", text(activity, R.id.open_vip_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.date_time_tv).getVisibility());

        click(activity.findViewById(R.id.open_vip_tv));
        Intent pay = shadowOf(activity).peekNextStartedActivity();
        assertEquals("399.00", pay.getStringExtra("rela_pay_money"));
        assertEquals("person_laywer_vip", pay.getStringExtra("skip_type"));
        payByBalance(activity);

        String expiry = LocalDate.now().plusYears(1).toString();
        await(() -> text(activity, R.id.date_time_tv).equals(expiry));
        assertEquals("立即续费", text(activity, R.id.open_vip_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rela).getVisibility());
    }

    @Test
    public void consultationButtonsOpenLegalInformationInTheirMode() throws Exception {
        call(RetrofitHelper.getInstance().setUserPrivate(JSONReqParams.construct()
                .put("pay_type", 3).put("month", 12).buildRequestBody()));
        YearCardActivity activity = open();
        await(() -> activity.findViewById(R.id.ll_).getVisibility() == View.VISIBLE);
        String[] modes = {"电话咨询", "图文咨询"};
        int[] buttons = {R.id.phone_tv, R.id.tw_tv};
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(buttons[i]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LegalInformationActivity.class.getName(), next.getComponent().getClassName());
            ActivityController<LegalInformationActivity> screen = Robolectric.buildActivity(LegalInformationActivity.class, next).setup();
            assertEquals(modes[i], text(screen.get(), R.id.title_tv));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, screen.get().findViewById(R.id.phone_ll).getVisibility());
            screen.destroy();
        }
    }
}
