/*
 * Draws five stars in code and fills them from a float rating, partly filling the star that holds
 * the fraction. setRating clamps and stores the value, redraws and notifies the listener. Touches
 * set whole stars through the same path with fromUser true. Star size is the smaller of one fifth
 * of the width and the full height, and the stars are placed from the left edge.
 */
package com.yd.lawyerclient.utils.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条：5颗星，点按或滑动选整颗星，setRating可设小数（如4.5，画半颗）；setClickable(false)后只显示
 */
public class BaseRatingBar extends View {
    private static final int NUM_STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Stays between 0 and 5, since only setRating changes it and it clamps first.
     */
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        /**
         * @param ratingBar 评分条
         * @param rating    新的星级
         * @param fromUser  是否用户点选
         */
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#FFDDDDDD"));
        filledPaint.setColor(Color.parseColor("#FFF36A1E"));
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        // Out-of-range values are clamped: 7 becomes 5 and -1 becomes 0.
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        // An unchanged value neither redraws nor calls the listener, so dragging within one star
        // reports only once.
        if (rating == this.rating) {
            return;
        }
        this.rating = rating;
        invalidate();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 28dp per star, five stars wide and one star high, within the parent's limits.
        int starSize = (int) (28 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * NUM_STARS, widthMeasureSpec), resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 500 and height 80 give slots of 100 but a size of 80, so star centres
        // fall at 40, 120, 200 and so on.
        float size = Math.min(getWidth() / (float) NUM_STARS, getHeight());
        for (int i = 0; i < NUM_STARS; i++) {
            // An outer radius of 0.45 of the size leaves a small margin inside each slot.
            makeStar(size * (i + 0.5f), getHeight() / 2f, size * 0.45f);
            canvas.drawPath(star, emptyPaint);
            // Share of star i to fill: with rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                //只画这颗星左边fill的部分
                canvas.save();
                canvas.clipRect(size * i, 0, size * (i + fill), getHeight());
                canvas.drawPath(star, filledPaint);
                canvas.restore();
            }
        }
    }

    /** 以(cx, cy)为中心、r为外半径的五角星 */
    private void makeStar(float cx, float cy, float r) {
        star.reset();
        for (int p = 0; p < 10; p++) {
            // Ten points 36 degrees apart, starting straight up, alternate between the outer
            // radius and 0.4 of it for the inner corners.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float radius = p % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A read-only, disabled or not yet laid-out bar declines the touch.
        if (!isClickable() || !isEnabled() || getWidth() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                //点在第几颗星上就是几星
                setRating((float) Math.ceil(event.getX() / (getWidth() / (float) NUM_STARS)), true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Calling performClick on release keeps the view's normal click handling and
                    // accessibility event.
                    performClick();
                }
                return true;
        }
        // Other actions, such as cancel, go to the normal View handling.
        return super.onTouchEvent(event);
    }
}
