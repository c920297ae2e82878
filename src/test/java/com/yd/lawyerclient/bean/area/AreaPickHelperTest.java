/*
 * Shows the area picker over a bare activity and confirms without turning a wheel, checking the
 * province and city handed to the callback.
 */
package com.yd.lawyerclient.bean.area;

import static com.yd.lawyerclient.TestSupport.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AreaPickHelperTest {
    @Test
    public void aCityPickGivesTheProvinceAndTheCity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Loaded before showPicker, which lists this data.
        AreaPickHelper.loadFromJSONFile(activity);
        String[] picked = {null};
        AreaPickHelper.showPicker(activity, 2, new AreaPickHelper.Callback() {
            @Override
            protected void onResult(Area province, Area city) {
                picked[0] = province.name + " " + city.name;
            }
        });
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its text, 确定, in the latest dialog's window, and the
        // first match is tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(confirm.get(0));
        // Untouched wheels give the first province and its first city.
        assertEquals("北京市 北京市", picked[0]);
    }
}
