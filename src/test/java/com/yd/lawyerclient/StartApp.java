package com.yd.lawyerclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyerclient.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, not a test (README: {@code mvn -q test -Dtest=StartApp}): the server replacement
 * on a free port of this machine, then the app under Robolectric from SplashActivity as a user
 * starts it. The consent is accepted, the main screen opens and each of its four tabs is shown; a
 * PNG of each screen goes to target/screens. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    /**
     * A relative path, so the PNGs land under the directory Maven runs in.
     */
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        // fresh() also points the app at this server before SplashActivity makes any request.
        System.out.println("Server at " + TestServer.fresh().baseUrl());
        screens.mkdirs();

        // Each Robolectric run starts with empty preferences, so this is a first launch and the
        // consent dialog shows.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        save("1-consent", consent.getWindow().getDecorView());
        TestSupport.click(consent.findViewById(R.id.ly_aggrement));

        // Robolectric only records the splash's startActivity, so the main screen is built from
        // that recorded intent.
        MakMainActivity main = Robolectric.buildActivity(MakMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> {
            RecyclerView hot = main.findViewById(R.id.hot_question_rv);
            // More than one item, because the load-more footer alone counts as one row.
            return hot.getAdapter() != null && hot.getAdapter().getItemCount() > 1;
        });
        save("2-home", main.getWindow().getDecorView());
        String[] names = {"3-lawyers", "4-messages", "5-mine"};
        int[] tabs = {R.id.tabLawyer, R.id.tabMessage, R.id.tabMine};
        for (int i = 0; i < tabs.length; i++) {
            TestSupport.click(main.findViewById(tabs[i]));
            // A condition that never holds waits the full two seconds, giving the tab's requests
            // time to return.
            waitFor(() -> false);
            save(names[i], main.getWindow().getDecorView());
        }
    }

    /** Lets the app's requests come back, for at most two seconds. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 40 rounds of 50 ms make the two seconds. The idle() after the loop runs what the last
        // answer posted.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            TestSupport.idle();
            Thread.sleep(50);
        }
        TestSupport.idle();
    }

    private void save(String name, View screen) throws IOException {
        // A view that never had a layout pass has zero width, and createBitmap rejects a zero
        // size. So it is measured and laid out within the display size first.
        if (screen.getWidth() == 0) {
            int width = screen.getResources().getDisplayMetrics().widthPixels;
            int height = screen.getResources().getDisplayMetrics().heightPixels;
            screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        }
        // The NATIVE graphics mode on the class is what makes draw() paint real pixels here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + file.getPath());
    }
}
