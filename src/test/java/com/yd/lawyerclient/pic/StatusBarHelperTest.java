/*
 * Checks that StatusBarHelper.setPaddingTop sets the view's top padding to the status-bar height
 * and leaves a MATCH_PARENT height as it was.
 */
package com.yd.lawyerclient.pic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {
    @Test
    public void aViewThatFillsItsParentKeepsFillingIt() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StatusBarHelper.setPaddingTop(view);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        assertEquals(StatusBarHelper.getStatusBarHeight(), view.getPaddingTop());
    }
}
