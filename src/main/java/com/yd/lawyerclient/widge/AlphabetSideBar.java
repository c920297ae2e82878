/*
 * Draws the letters A to Z in equal-height rows down the view and turns touches into a letter
 * index. On press or drag it highlights the letter under the finger and calls the listener, but
 * only when the letter changes. On release or cancel it clears the highlight. The touched index is
 * the only state shared between drawing and touch handling.
 */
package com.yd.lawyerclient.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排字母表（A-Z），按下或滑动到某个字母时通知监听者
 */
public class AlphabetSideBar extends View {
    private static final String[] ALPHABET = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnAlphabetChangedListener listener;
    // 当前按住的字母下标，-1 表示没有
    private int touchedIndex = -1;

    public AlphabetSideBar(Context context) {
        this(context, null);
    }

    public AlphabetSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12 sp to pixels with scaledDensity, so the letters follow the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnAlphabetChangedListener(OnAlphabetChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / ALPHABET.length;
        for (int i = 0; i < ALPHABET.length; i++) {
            paint.setColor(i == touchedIndex ? 0xFF18A0FF : 0xFF666666);
            // Ascent is negative and descent is positive, so subtracting half their sum moves the
            // baseline down until the middle of the glyph sits on the cell's centre line.
            float baseline = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(ALPHABET[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps the finger's Y position to a letter by its fraction of the height. For
                // example, Y 150 on a 260 px view gives 150 / 260 × 26 = 15, which is "P".
                int index = (int) (event.getY() / getHeight() * ALPHABET.length);
                // Clamps to 0..25 because a drag above or below the view gives a negative index or
                // one of 26 or more.
                index = Math.max(0, Math.min(ALPHABET.length - 1, index));
                // Skips repeat callbacks while the finger moves inside the same letter's cell.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onAlphabetChanged(ALPHABET[index]);
                    }
                }
                // Returning true on DOWN keeps MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnAlphabetChangedListener {
        void onAlphabetChanged(String alphabet);
    }
}
