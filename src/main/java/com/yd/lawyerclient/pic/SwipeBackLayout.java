/*
 * A FrameLayout that, when a drag starts in a narrow strip at its left edge, draws a dark bulge
 * with a white arrow that follows the finger's height and grows with horizontal distance. It
 * closes the hosting Activity through onBackPressed when the drag is a quick flick or is pulled to
 * full width. Touch handling writes currentTouchX and currentTouchY and calls invalidate, and
 * dispatchDraw draws the shape from those fields. dispatchDraw then steps a ValueTransitionEngine,
 * whose listener shrinks currentTouchX back to zero after release, so each redraw schedules the
 * next until the bulge is gone.
 */
package com.yd.lawyerclient.pic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * 侧滑关闭
 */
public class SwipeBackLayout extends FrameLayout {

    private Paint paint;
    private Path path;
    /**
     * Width in pixels (16dp) of the left-edge strip where an ACTION_DOWN starts a swipe.
     */
    private float leftTouchRange;
    private float curveHalfHeight;
    /**
     * currentTouchX is clamped to this during a drag, so percent in dispatchDraw stays within
     * 0..1. Reaching it exactly counts as a completed swipe in checkBackAction.
     */
    private float curveMaxWidth;
    private float currentTouchX;
    private float currentTouchY;
    private float arrowXRange;
    private float arrowYRange;
    /**
     * A quick flick must pull currentTouchX past this 2dp, which is 8dp of finger travel because X
     * is a quarter of the touch X.
     */
    private float triggerLimitSize;

    private long lastStartTouchMillis;//上一次点击的时间


    private ValueTransitionEngine valueTransitionEngine;
    private Interpolator interpolator;
    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // Takes the system display density rather than the view's own resources; every size below
        // is in dp converted to pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        leftTouchRange = 16 * density;
        curveHalfHeight = 100 * density;
        curveMaxWidth = 26 * density;
        arrowXRange = 6 * density;
        arrowYRange = 6 * density;
        triggerLimitSize = 2 * density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        valueTransitionEngine = new ValueTransitionEngine();
        interpolator = new AccelerateInterpolator();

        valueTransitionEngine.setTransitionValueUpdateListener(new ValueTransitionEngine.TransitionValueUpdateListener() {
            @Override
            public void onTransitionValueUpdate(float currentValue) {
                // The engine runs its own value linearly toward zero, and the accelerate curve
                // squares the fraction, so the bulge shrinks fast at first and slows near zero.
                // With curveMaxWidth at 26dp, an engine value of 13dp gives currentTouchX of
                // 6.5dp.
                float percent = currentValue / curveMaxWidth;
                currentTouchX = interpolator.getInterpolation(percent) * curveMaxWidth;
                invalidate();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Asks every ancestor not to intercept, so a parent cannot take the gesture; onTouchEvent
        // repeats the request.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claims a DOWN only inside the left strip, which takes the gesture away from
            // children; anywhere else, children get it as usual.
            return event.getX() < leftTouchRange;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Because currentTouchX is clamped, percent is 0..1; it sets the fill alpha (0..200) and
        // the arrow size.
        float percent = currentTouchX / curveMaxWidth;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setAlpha((int) (200 * percent));
        path.reset();
        // The bulge spans curveHalfHeight above and below the touch, with its tip at
        // (currentTouchX, currentTouchY). At percent 0 the tip lies on x=0, so the shape is flat
        // and transparent.
        float leftTopY = currentTouchY - curveHalfHeight;
        float rightX = currentTouchX;
        path.moveTo(0, leftTopY);
        path.cubicTo(0, leftTopY + curveHalfHeight / 2, rightX, currentTouchY - curveHalfHeight / 3, rightX, currentTouchY);
        path.cubicTo(rightX, currentTouchY + curveHalfHeight / 3, 0, currentTouchY + curveHalfHeight / 2, 0, currentTouchY + curveHalfHeight);
        path.close();
        canvas.drawPath(path, paint);
        if (percent != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            path.reset();
            // The arrow opens vertically over the first half of percent, then deepens horizontally
            // over the second half. At percent 0.75, percentY is 1 and percentX is 0.5, so the
            // arrow spans 6dp up and down and is 3dp deep.
            float percentX = (percent - 0.5f) > 0 ? (percent - 0.5f) * 2 : 0;
            float percentY = percent < 0.5f ? percent * 2 : 1;
            float realArrowXRange = arrowXRange * percentX;
            float realArrowYRange = arrowYRange * percentY;
            // Centres the arrow inside the bulge, shifted left by a fraction of its depth.
            float centerX = currentTouchX / 2 - realArrowXRange / 1.6f;
            path.moveTo(centerX + realArrowXRange, currentTouchY - realArrowYRange);
            path.lineTo(centerX, currentTouchY);
            path.lineTo(centerX + realArrowXRange, currentTouchY + realArrowYRange);
            canvas.drawPath(path, paint);
        }
        // Steps the release animation once per frame. Its listener calls invalidate, so drawing
        // repeats until the engine reaches zero or is paused.
        valueTransitionEngine.computeTransitionValue();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // checkBackAction compares this start time with the release time to detect a quick
                // flick.
                lastStartTouchMillis = System.currentTimeMillis();
                // Returning false outside the strip means the later MOVE and UP events of that
                // gesture are not delivered here.
                return event.getX() < leftTouchRange;
            case MotionEvent.ACTION_MOVE:
                // Stops any release animation still running, so the finger drives the bulge
                // directly.
                valueTransitionEngine.pause();
                currentTouchY = event.getY();
                // The bulge moves a quarter of the finger's distance. At 80dp from the edge,
                // currentTouchX is 20dp; beyond 104dp it stays at curveMaxWidth.
                currentTouchX = event.getX() / 4;
                currentTouchX = Math.min(currentTouchX, curveMaxWidth);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Animates back to zero over currentTouchX*2 ms. A full 26dp bulge at density 3
                // (78px) takes 156 ms.
                valueTransitionEngine.start(currentTouchX, 0, (int) (currentTouchX * 2));
                checkBackAction();
                return true;
        }
        return true;
    }

    private void checkBackAction() {
        // A quick flick is a release within 150 ms of DOWN with more than triggerLimitSize of
        // pull. Otherwise, only a pull clamped to the full width goes back.
        if (System.currentTimeMillis() - lastStartTouchMillis < 150 && currentTouchX > triggerLimitSize) {
            backAction();
        } else if (currentTouchX == curveMaxWidth) {
            backAction();
        }
    }

    private void backAction() {
        // Jumps the engine to zero and stops it, so the bulge is cleared before the Activity
        // handles back.
        valueTransitionEngine.end();
        // When the view's context is not an Activity, the gesture ends without any back action.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }
}
