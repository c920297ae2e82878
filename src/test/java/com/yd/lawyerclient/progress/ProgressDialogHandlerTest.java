/*
 * Queues two show messages and one dismiss on ProgressDialogHandler before the main looper runs.
 * It then checks that no dialog recorded by Robolectric is still showing, so the second show must
 * not leave an earlier dialog up.
 */
package com.yd.lawyerclient.progress;

import static com.yd.lawyerclient.TestSupport.idle;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHandlerTest {
    @Test
    public void aSecondShowBeforeTheDismissLeavesNoDialogUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogHandler handler = new ProgressDialogHandler(activity);
        handler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        handler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        handler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        // The three messages were only queued until now, so show, show and dismiss are handled
        // back to back in that order.
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
