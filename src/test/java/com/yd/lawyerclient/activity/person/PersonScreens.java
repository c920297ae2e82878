package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.account.LoginActivity;
import com.yd.lawyerclient.bean.UserInfoBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** What the personal-info, settings, feedback, balance and membership tests share. */
public final class PersonScreens {
    private PersonScreens() {
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Logs in through the password login screen; the server's answer, as toasted. */
    public static String login(String phone, String password) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.etPhone, phone);
        type(root, R.id.etPassword, password);
        // Counted before the click, so the wait below ends on the toast this login shows and not
        // on one left by an earlier step.
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.layoutLogin));
        // Returns only after a new toast, so a login that never toasts blocks here.
        await(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The profile as the server now has it (user/getUserInfo). */
    static UserInfoBean.DataBean userInfo() {
        // A one-slot array so the callback can hand the body back. It stays null until onSuccess
        // runs, and onFault leaves it null, so the wait below ends only on success.
        String[] body = {null};
        RetrofitHelper.getInstance().getUserInfo().subscribe(new BaseObserver(RuntimeEnvironment.getApplication(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                body[0] = o.toString();
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
        try {
            await(() -> body[0] != null);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need not declare InterruptedException.
            throw new IllegalStateException(e);
        }
        return new Gson().fromJson(body[0], UserInfoBean.class).getData();
    }

    /** Pays on the payment screen a screen has just opened, from the balance (the pay list's third row). */
    static void payByBalance(Activity from) throws InterruptedException {
        ActivityController<AppPayActivity> pay = Robolectric.buildActivity(AppPayActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        idle();
        // getChildAt(2) is the third laid-out row. It is the balance row only while the list sits
        // unscrolled at its top.
        click(((RecyclerView) pay.get().findViewById(R.id.rv_pay_list)).getChildAt(2));
        click(pay.get().findViewById(R.id.pay_rela));
        // Paying closes the screen, so the wait ends once the payment has gone through.
        await(pay.get()::isFinishing);
        pay.destroy();//unregisters it from EventBus
    }

    /** An image file in the shared Pictures folder, where the pickers look. */
    public static File picture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // The path is relative to the working directory, so tests must run from the module folder.
        // REPLACE_EXISTING lets a name be asked for twice.
        Files.copy(Paths.get("src/main/res/drawable/logo.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** A finger's tap on one row of a list (for lists that listen to touches, not clicks). */
    public static void tapRow(RecyclerView list, int position) {
        // Idles first so the rows are laid out. findViewHolderForAdapterPosition gives null for a
        // row that is not laid out, and that would fail on itemView.
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Centre of the row in the list's coordinates. For example, left 0 and right 400 give x
        // 200.
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, a short tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
