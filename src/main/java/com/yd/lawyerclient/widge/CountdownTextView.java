/*
 * Button for requesting a verification code. It disables itself and shows the seconds left, then
 * restores the original text and re-enables when the timer ends. Only one timer runs at a time,
 * and it is cancelled when the view leaves the window.
 */
package com.yd.lawyerclient.widge;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：倒计时期间显示剩余秒数且不可点击，结束后恢复原文字
 */
public class CountdownTextView extends AppCompatTextView {
    private CountDownTimer timer;
    private CharSequence originalText;

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(int seconds) {
        // Cancels any running timer so two timers never write to the text at once.
        if (timer != null) timer.cancel();
        // Saves the text only once, so a restart during a countdown does not save the "Ns…" text
        // as the original.
        if (originalText == null) originalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. For example, 59,400 ms gives (59400 + 999) / 1000 =
                // 60.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText(originalText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks and the finish callback from updating a view that is no longer attached.
        if (timer != null) timer.cancel();
    }
}
