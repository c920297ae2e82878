/*
 * Covers the paid consultation form in its picture-and-text and phone modes, opened the way the
 * home page's dialog opens it. open waits until the loading dialog has closed and the fee is
 * shown, fill and submit enter the text and pay by a row of the pay list, and the outcome is read
 * back from the server through the app's own API: balance, order lists, the question hall and a
 * lawyer's record. setUp resets the server and logs in the seeded user before every test, so each
 * test starts from a balance of 500.00 and the two seeded question orders.
 */
package com.yd.lawyerclient.activity.home;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.call;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.picture;
import static com.yd.lawyerclient.activity.person.PersonScreens.tapRow;
import static com.yd.lawyerclient.activity.person.PersonScreens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.dialog.LegalInformationDialog;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LegalInformationActivityTest {
    private static final int BALANCE = 2;//row of the pay list; Alipay (row 0) is chosen at first

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        login("13800000001", "123456");//张三, balance 500.00
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen as the home page's dialog opens it (choice: phone_tv or graph_tv), its lawyers and fees loaded. */
    private static Activity open(int choice) throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new LegalInformationDialog(home).show();
        click(ShadowDialog.getLatestDialog().findViewById(choice));
        Activity activity = Robolectric.buildActivity(LegalInformationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Idling first lets the new screen show its loading dialog, so the next line captures that
        // dialog rather than the choice dialog.
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();//shown while the lawyer list loads
        // Both conditions are needed: the loading dialog closes once the lawyer list is in, and a
        // non-empty fee shows the price has been filled.
        await(() -> !loading.isShowing() && text(activity, R.id.fee_tv).length() > 0);
        return activity;
    }

    private static void fill(Activity activity, String title, String content) {
        type(activity.getWindow().getDecorView(), R.id.title_et, title);
        type(activity.getWindow().getDecorView(), R.id.etContent, content);
    }

    /** Submits, paying by the pay list's row. */
    private static void submit(Activity activity, int payRow) {
        // getChildAt counts laid-out children, which matches the row position only while the pay
        // list is unscrolled.
        click(((RecyclerView) activity.findViewById(R.id.rv_pay_list)).getChildAt(payRow));
        click(activity.findViewById(R.id.commit_tv));
    }

    private static JsonArray list(io.reactivex.Observable<?> request) throws InterruptedException {
        // Every listing request answers with its rows under data.
        return call(request).getAsJsonArray("data");
    }

    /** The user's paid orders of a type (1 question, 3 phone), newest first. */
    private static JsonArray orders(int type) throws InterruptedException {
        return list(RetrofitHelper.getInstance().getOrderList(JSONReqParams.construct().put("page", 1).put("type", type).buildRequestBody()));
    }

    /** The question hall's unresolved tab. */
    private static JsonArray hall() throws InterruptedException {
        return list(RetrofitHelper.getInstance().getLawsuitList(JSONReqParams.construct().put("page", 1).put("status", 1).buildRequestBody()));
    }

    private static String balance() throws InterruptedException {
        // The balance is compared as the server's string, such as 500.00 before any payment.
        return call(RetrofitHelper.getInstance().getUserMoney()).getAsJsonObject("data").get("money").getAsString();
    }

    private static String name(JsonArray rows) {
        return rows.get(0).getAsJsonObject().get("name").getAsString();
    }

    @Test
    public void aPublicQuestionWithTwoPhotosIsStoredPaidListedAndInTheHall() throws Exception {
        // Each uploaded image is compared with this one file's bytes at the end of the test.
        File photo = picture("q1.png");
        picture("q2.png");
        Activity activity = open(R.id.graph_tv);
        assertEquals("图文咨询", text(activity, R.id.title_tv));
        fill(activity, "公司拖欠工资怎么办", "已经三个月没发工资了");
        RecyclerView photos = activity.findViewById(R.id.rv_photo_list);
        tapRow(photos, 0);//the add cell
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.select_lv)).performItemClick(null, 1, 1);//相册
        // The album choice starts the image picker. Its intent is kept so the picker's result can
        // be handed back for that same request.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(android.R.id.list);
        for (int i = 0; i < 2; i++) {
            // Each grid cell is built fresh with getView and tapped, which selects the first two
            // images.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        // button1 confirms the selection and sets the picker's result code and intent.
        click(picker.findViewById(android.R.id.button1));
        // receiveResult delivers the picker's result to the consultation screen, as the framework
        // would when the picker returns.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, photos.getAdapter().getItemCount());//two photos and the add cell

        submit(activity, BALANCE);
        await(activity::isFinishing);
        assertEquals("470.10", balance());//the ¥ 29.90 shown
        // The new question is both the user's newest type 1 order and the newest entry in the
        // hall's unresolved tab.
        assertEquals("公司拖欠工资怎么办", name(orders(1)));
        assertEquals("公司拖欠工资怎么办", name(hall()));
        String id = orders(1).get(0).getAsJsonObject().get("id").getAsString();
        JsonArray pic = call(RetrofitHelper.getInstance().getMyOrderInfo(JSONReqParams.construct().put("id", id)
                .buildRequestBody())).getAsJsonObject("data").getAsJsonArray("pic");
        // Two pictures are stored, one per picked image; each URL is fetched and compared byte for
        // byte.
        assertEquals(2, pic.size());
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(pic.get(i).getAsString()).openStream()) {
                assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void aPhoneConsultationGoesToTheLawyerChosenFromTheList() throws Exception {
        // The count is read first, so the check is relative to whatever the seed already holds for
        // lawyer 102.
        int calls = lawyerCalls(102);
        Activity activity = open(R.id.phone_tv);
        assertEquals("电话咨询", text(activity, R.id.title_tv));
        fill(activity, "劳动合同纠纷", "想电话咨询一下");
        type(activity.getWindow().getDecorView(), R.id.input_phone_et, "13800000001");
        // Choosing the private option opens the lawyer picker dialog.
        click(activity.findViewById(R.id.rb_private));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView lawyers = dialog.findViewById(R.id.rv_list);
        // Idling lets the dialog's list bind its 14 rows before one of them is tapped.
        idle();
        assertEquals(14, lawyers.getAdapter().getItemCount());
        click(lawyers.findViewHolderForAdapterPosition(1).itemView);
        click(dialog.findViewById(R.id.sure_tv));
        // Confirming puts the chosen lawyer's name on the form and reveals the lawyer row.
        assertEquals("刘芳律师", text(activity, R.id.laywer_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.server_laywer_ll).getVisibility());

        submit(activity, BALANCE);
        await(activity::isFinishing);
        // 500.00 − 49.00 = 451.00, the phone fee without any discount.
        assertEquals("451.00", balance());
        assertEquals("劳动合同纠纷", name(orders(3)));
        assertEquals(calls + 1, lawyerCalls(102));//phone consultations paid to 刘芳律师
    }

    private static int lawyerCalls(int uid) throws InterruptedException {
        // tel_num is used as the lawyer's count of paid phone consultations; it must rise by one
        // after the order.
        return call(RetrofitHelper.getInstance().getLawyerInfo(JSONReqParams.construct().put("uid", uid + "")
                .buildRequestBody())).getAsJsonObject("data").get("tel_num").getAsInt();
    }

    @Test
    public void aPrivateQuestionCostsTheFeeShownAndStaysOutOfTheHall() throws Exception {
        Activity activity = open(R.id.graph_tv);
        // ¥ 29.90 is the same fee the public question test sees debited.
        assertEquals("¥ 29.90", text(activity, R.id.fee_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.vip_money_rela).getVisibility());//no member discount
        fill(activity, "邻居噪音扰民", "晚上十二点还在装修");
        // rb_sy keeps the question out of the hall. That is checked by searching the hall's JSON
        // text for the title.
        click(activity.findViewById(R.id.rb_sy));
        submit(activity, BALANCE);
        await(activity::isFinishing);
        assertEquals("470.10", balance());
        assertEquals("邻居噪音扰民", name(orders(1)));
        assertFalse(hall().toString().contains("邻居噪音扰民"));
    }

    @Test
    public void aMemberSeesTheDiscountedFee() throws Exception {
        // Logging in again switches the session to the member account before the screen opens.
        login("13800000002", "123456");//李四, member at 8折
        Activity activity = open(R.id.phone_tv);
        assertEquals("¥ 49.00", text(activity, R.id.fee_tv));
        assertEquals("8折", text(activity, R.id.vip_discount_tv));
        // 49.00 × 0.8 = 39.20, the discounted price shown beside the full fee.
        assertEquals("¥39.20", text(activity, R.id.rela_pay_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_money_rela).getVisibility());
    }

    @Test
    public void anEmptyQuestionIsRefusedWithTheServersMessage() throws Exception {
        Activity activity = open(R.id.graph_tv);
        fill(activity, "", "");
        submit(activity, BALANCE);
        // The empty title and content are still sent, and the refusal comes back as the toast.
        await(() -> "请描述您的问题".equals(lastToast()));
        assertFalse(activity.isFinishing());
        // The balance and the two seeded question orders are unchanged.
        assertEquals("500.00", balance());
        assertEquals(2, orders(1).size());//the seed's own
    }

    @Test
    public void alipayLeavesTheQuestionUnpaidAndUnlisted() throws Exception {
        // the SDK refuses calls within 3 s of the device's start (elapsedRealtime), where Robolectric's clock stands
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Activity activity = open(R.id.graph_tv);
        fill(activity, "合同违约", "对方不按期交货");
        // Row 0 is the default payment method; here it ends in cancellation, so nothing is paid or
        // listed.
        submit(activity, 0);
        await(() -> "取消支付".equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertEquals(2, orders(1).size());
        assertFalse(hall().toString().contains("合同违约"));
    }
}
