/*
 * Checks which screen the app opens when the user taps a push notification. Each payload goes
 * through JPushInterface as an opened-notification broadcast to the app's receivers. The test then
 * reads the next activity the application started.
 */
package com.yd.lawyerclient.jiguang;

import static com.yd.lawyerclient.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.yd.lawyerclient.MakMainActivity;
import com.yd.lawyerclient.activity.laywer.LawsuitDetailActivity;
import com.yd.lawyerclient.activity.person.BalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Broadcasts a tap on notification 1 with this JSON payload and runs the main looper until
     * idle so the receiver acts. It returns the next started activity, or null if none started.
     * Robolectric removes that intent from its queue, so each tap below sees only its own result.
     */
    private Intent open(String payload) {
        JPushInterface.openNotification(app, 1, payload);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationOpensThePageOfItsType() {
        // Type 1 opens MakMainActivity with the extra "index" set to "2"; these assertions do not
        // look at the empty id.
        Intent main = open("{\"type\":1,\"id\":\"\"}");
        assertEquals(MakMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("index"));

        // Type 2 opens LawsuitDetailActivity and passes the payload's id through as the "id"
        // extra.
        Intent order = open("{\"type\":2,\"id\":\"1004\"}");
        assertEquals(LawsuitDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1004", order.getStringExtra("id"));

        // Type 4 opens BalanceActivity even though the payload carries no id.
        assertEquals(BalanceActivity.class.getName(), open("{\"type\":4}").getComponent().getClassName());
        // a lawyer's order (type 3) has no page in the user's app
        assertNull(open("{\"type\":3,\"id\":\"1004\"}"));
    }
}
