/*
 * Opens the picture browser on one picture served by a fresh local test server. It waits until the
 * picture is drawn, taps save, and checks that the toast names the saved file.
 */
package com.yd.lawyerclient.pic;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.closeAll;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.TestSupport.open;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BrowseImageActivityTest {
    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void savesAPictureWhoseNameHasNoDotButItsFolderHas() throws Exception {
        // The file part "photo" has no dot, but the folder "v1.0" has one. So the toast must end
        // in "photo.jpg" and not in text taken from after the folder's dot.
        String url = TestServer.fresh().baseUrl() + "files/v1.0/photo";
        // The public Pictures folder is created first, so the save has a folder to write into.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseImageActivity.class)
                .putStringArrayListExtra("picture_list", new ArrayList<>(Collections.singletonList(url)));
        BrowseImageActivity browser = open(BrowseImageActivity.class, intent);
        ImageView photo = browser.findViewById(R.id.photoView);
        // Save is tapped only once the picture has loaded, because it arrives from the server
        // after the activity opens.
        await(() -> photo.getDrawable() != null);
        click(browser.findViewById(R.id.tvSavePic));
        // The toast text doubles as the failure message, so a wrong file name shows up in the
        // report.
        assertTrue(lastToast(), lastToast().endsWith("photo.jpg"));
    }
}
