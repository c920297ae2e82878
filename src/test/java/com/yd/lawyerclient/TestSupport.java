package com.yd.lawyerclient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.lawyerclient.utils.ToastHelper;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Small helpers the screen tests share. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the last toast, whether plain or ToastHelper's own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** ToastHelper drops a toast that comes within a second of the last one; tests toast often. */
    public static void allowNextToast() throws Exception {
        Field last = ToastHelper.class.getDeclaredField("lastToastTimeMillis");
        Field instance = ToastHelper.class.getDeclaredField("instance");
        last.setAccessible(true);
        instance.setAccessible(true);
        last.setLong(instance.get(null), 0);
    }
}
