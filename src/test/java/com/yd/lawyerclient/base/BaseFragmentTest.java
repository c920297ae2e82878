/*
 * Checks that a progress dialog a BaseFragment opens while its view is made is closed by
 * closeFragmentProgress once the main looper has run.
 */
package com.yd.lawyerclient.base;

import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.host;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.yd.lawyerclient.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    /** Starts loading, with its progress dialog, as its view is made. */
    public static class LoadingFragment extends BaseFragment {
        @Override
        public int getLayoutId() {
            return R.layout.fragment_browse_image;
        }

        @Override
        public void init(View view) {
            // Runs during view creation, the case under test.
            showFragmentTextProgress();
        }
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void progressShownWhileTheViewIsMadeIsClosedLater() {
        host(new LoadingFragment()).closeFragmentProgress();
        // Runs main-looper tasks due within 200 ms, so a show or dismiss posted for later has
        // happened before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
