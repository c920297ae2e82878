/*
 * Drives the lawsuit form end to end against the test server. A bare host activity shows the
 * lawsuit dialog, and a tap on its personal or enterprise choice yields the intent that builds the
 * form screen; submit then fills and sends that form. Results are checked through the same client
 * API the app uses, by listing the user's type 4 orders and reading one order's details. setUp
 * resets the server and logs in before every test, so counts such as the single seeded lawsuit
 * hold whatever order the tests run in.
 */
package com.yd.lawyerclient.activity.home;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.call;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.dialog.LawsuitDialog;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LawsuitActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        login("13800000001", "123456");
    }

    /** The screen as the home page's dialog opens it (choice: person_tv or enterprise_tv). */
    private static Activity open(int choice) {
        // A plain Activity is enough as the dialog's host: only its shadow's record of started
        // activities is needed, to recover the intent the choice starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new LawsuitDialog(home).show();
        click(ShadowDialog.getLatestDialog().findViewById(choice));
        // The form screen is built from the exact intent the dialog started, so the choice's
        // extras reach it as they would on a device.
        return Robolectric.buildActivity(LawsuitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Fills the form and presses 提交. */
    private static void submit(Activity activity, String name, String phone, String problem) {
        View root = activity.getWindow().getDecorView();
        type(root, R.id.name_et, name);
        type(root, R.id.phone_et, phone);
        type(root, R.id.etContent, problem);
        click(activity.findViewById(R.id.commit_tv));
    }

    /** The user's lawsuit orders (type 4), newest first. */
    private static JsonArray lawsuits() throws InterruptedException {
        return call(RetrofitHelper.getInstance().getOrderList(JSONReqParams.construct().put("page", 1).put("type", 4)
                .buildRequestBody())).getAsJsonArray("data");
    }

    @Test
    public void aPersonalLawsuitIsFiledAndStored() throws Exception {
        Activity activity = open(R.id.person_tv);
        assertEquals("个人诉讼", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        submit(activity, "张三", "13800000001", "房东拒不退还押金");
        await(activity::isFinishing);

        // Index 0 is the order just filed, because the list comes newest first; its id is then
        // used to fetch the full record.
        String id = lawsuits().get(0).getAsJsonObject().get("id").getAsString();
        JsonObject order = call(RetrofitHelper.getInstance().getMyOrderInfo(JSONReqParams.construct().put("id", id)
                .buildRequestBody())).getAsJsonObject("data");
        // Joining the five fields with | puts them in one assertion, so a failure shows every
        // field side by side; 个人 is the subject the personal choice sets.
        assertEquals("4|个人|张三|13800000001|房东拒不退还押金", order.get("type").getAsString() + "|"
                + order.get("subject").getAsString() + "|" + order.get("name").getAsString() + "|"
                + order.get("phone").getAsString() + "|" + order.get("problem").getAsString());
    }

    @Test
    public void anEmptyFieldIsNamedAndNothingIsSent() throws Exception {
        Activity activity = open(R.id.enterprise_tv);
        submit(activity, "", "13800000001", "合同纠纷");
        // Each later submit fills in the field the previous one left empty, so the three toasts
        // show the fields are checked in the order name, phone, problem, with only the first empty
        // one reported.
        assertEquals("请输入企业名称", lastToast());
        submit(activity, "某某公司", "", "合同纠纷");
        assertEquals("请输入联系电话", lastToast());
        // A lone space is refused like an empty description.
        submit(activity, "某某公司", "13800000001", " ");
        assertEquals("请描述您的诉求", lastToast());
        // After three refusals the form is still open, so the user can correct it.
        assertFalse(activity.isFinishing());
        assertEquals(1, lawsuits().size());//the seed's own
    }
}
