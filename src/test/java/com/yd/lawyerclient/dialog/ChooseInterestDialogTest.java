/*
 * Tests the single choice of ChooseInterestDialog. The builder gets a list, a label function and a
 * callback that takes the chosen position. The tests tap rows and tvConfirm, then read the
 * position the callback stored or the toast shown.
 */
package com.yd.lawyerclient.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestSupport;

import org.junit.Before;
import org.junit.Test;
import static com.yd.lawyerclient.TestSupport.click;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChooseInterestDialogTest {
    private Activity activity;
    /**
     * Holds the position the callback got; null means the callback never ran.
     */
    private final Integer[] picked = {null};

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TestSupport.allowNextToast();
    }

    private ChooseInterestDialog.Builder<Integer> builder() {
        // Three items labelled 第10项, 第20项 and 第30项; the callback records the position, not the
        // item.
        return new ChooseInterestDialog.Builder<Integer>(activity)
                .setData(Arrays.asList(10, 20, 30), item -> "第" + item + "项")
                .setCallback((dialog, pos) -> picked[0] = pos);
    }

    @Test
    public void pickingOneItemHandsItsPositionToTheListener() {
        ChooseInterestDialog dialog = builder().build();
        dialog.show();
        TestSupport.idle();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        assertEquals("第20项", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

        // Tapping row 0 and then row 1 leaves one pick, so the callback gets 1.
        click(list.getChildAt(0));
        click(list.getChildAt(1));
        click(dialog.findViewById(R.id.tvConfirm));
        assertEquals(Integer.valueOf(1), picked[0]);
    }

    @Test
    public void pickingAfterScrollingKeepsEachRowsOwnText() {
        // 300 items, each equal to its position, so a row's label must read 第 plus its adapter
        // position.
        Integer[] many = new Integer[300];
        for (int i = 0; i < many.length; i++) many[i] = i;
        ChooseInterestDialog dialog = builder().setData(Arrays.asList(many), item -> "第" + item + "项").build();
        dialog.show();
        TestSupport.idle();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        click(list.getChildAt(0));
        for (int i = 0; i < 20; i++) list.scrollBy(0, 20);// the picked row's holder now shows a later row
        // After 20 scrolls of 20 px, 400 px in all, a second tap must not leave a recycled holder
        // showing another row's text.
        click(list.getChildAt(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals("第" + list.getChildAdapterPosition(row) + "项",
                    ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    @Test
    public void confirmWithoutAPickAsksForOne() {
        Dialog dialog = builder().build();
        dialog.show();
        TestSupport.idle();
        // With no pick, confirm neither calls back nor closes the dialog; it toasts 请选择.
        click(dialog.findViewById(R.id.tvConfirm));
        assertNull(picked[0]);
        assertEquals("请选择", TestSupport.lastToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void preselectedItemIsTheSingleSelection() {
        // setSelection(2) counts as the pick, so confirming without a tap hands back 2.
        Dialog dialog = builder().setSelection(2).build();
        dialog.show();
        TestSupport.idle();
        click(dialog.findViewById(R.id.tvConfirm));
        assertEquals(Integer.valueOf(2), picked[0]);
    }
}
