package com.yd.lawyerclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yd.lawyerclient.activity.account.LoginActivity;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.utils.LoginUtilsManager;
import com.yd.lawyerclient.utils.ToastHelper;

import io.reactivex.Observable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Small helpers the screen tests share. */
public final class TestSupport {
    /**
     * Holds every controller open() built until closeAll(). Screens made directly with
     * Robolectric.buildActivity are not in it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private TestSupport() {
    }

    /** Opens a screen (created, started, resumed, visible); closeAll() ends it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Shows a fragment on a plain screen, as the screen that hosts it would; closeAll() ends it. */
    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = open(FragmentActivity.class, new Intent());
        // commitNow() attaches the fragment at once; idle() then runs what its views posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** Scrolls a list to its last row and lays it out, so that it asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        // The explicit measure and layout at the current bounds bind the rows scrolled to without
        // waiting for a frame.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }

    /** The list's last row, its load-more footer, as now shown (scrollToEnd first). */
    public static TextView footer(RecyclerView list) {
        idle();
        // The footer must already be laid out. Otherwise the holder is null and this throws.
        return (TextView) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    /** Destroys the screens open() started (they leave EventBus then); for @After. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        // Cleared, so the next test's closeAll() does not destroy these screens again.
        opened.clear();
    }

    /** Logs in through the password login screen. */
    public static void logIn(String phone) throws InterruptedException {
        // Built outside opened, so closeAll() leaves it. The seeded users log in with 123456.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        click(login.findViewById(R.id.layoutLogin));
        // The login answer comes on another thread; await() keeps running the main thread until
        // the manager reports the login.
        await(LoginUtilsManager.getInstance()::isLogin);
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        // Runs only tasks due at the current clock time. Delayed tasks wait for idleFor().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and lets the main thread run, as a device would: ButterKnife's click listeners ignore
     * further clicks until a posted task re-enables them.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main thread until the condition holds (server answers arrive on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 tries of 20 ms, about ten seconds, before failing.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Text of the last toast, whether plain or ToastHelper's own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        // A toast with its own TextView is read from that view; any other from the text
        // ShadowToast recorded.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** ToastHelper drops a toast that comes within a second of the last one; tests toast often. */
    public static void allowNextToast() throws Exception {
        // These names must match ToastHelper's private fields, or this throws NoSuchFieldException
        // at run time.
        Field last = ToastHelper.class.getDeclaredField("lastToastTimeMillis");
        Field instance = ToastHelper.class.getDeclaredField("instance");
        last.setAccessible(true);
        instance.setAccessible(true);
        // instance is static, hence get(null), and ToastHelper's instance must already exist. Zero
        // makes the last toast look long past.
        last.setLong(instance.get(null), 0);
    }

    /** The answer of a server call, made through the app's own client. */
    public static JsonObject call(Observable<?> request) throws InterruptedException {
        // An array, so the callback can set it. A fault ends the wait as well, so either answer
        // must parse as a JSON object.
        Object[] answer = {null};
        request.subscribe(new BaseObserver(RuntimeEnvironment.getApplication(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                answer[0] = o;
            }

            @Override
            public void onFault(String message) {
                answer[0] = message;
            }
        }));
        await(() -> answer[0] != null);
        return JsonParser.parseString(answer[0].toString()).getAsJsonObject();
    }
}
