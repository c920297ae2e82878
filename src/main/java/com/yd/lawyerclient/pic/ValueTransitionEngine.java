/*
 * Moves a float from a start value toward a target at a constant rate per millisecond, advancing
 * only when computeTransitionValue is called. Each new value is reported to a single listener. The
 * caller supplies the timing: SwipeBackLayout calls it on every draw, so steps follow frame times.
 * Each step is the elapsed time since the last call multiplied by stepSize, clamped so the value
 * never passes the target. pause and end stop the stepping, and end also jumps to the target.
 */
package com.yd.lawyerclient.pic;

public class ValueTransitionEngine {
    private long lastComputeTimeMillis;
    private float sign;
    private boolean isPaused;
 
    private float stepSize;

    public float currentValue;
    public float destValue;

    public int duration;
    private TransitionValueUpdateListener transitionValueUpdateListener;

    public void start(float currentValue, float destValue, int duration) {
        // Rate in value units per ms. Math.max makes a duration of 0 cover the whole distance in 1
        // ms. For example, going from 78 to 0 over 156 ms gives 0.5 per ms.
        this.stepSize = Math.abs(destValue - currentValue) / Math.max(duration, 1);
        this.duration = duration;
        this.destValue = destValue;
        this.currentValue = currentValue;
        this.isPaused = false;
        this.sign = destValue > currentValue ? 1 : -1;
        lastComputeTimeMillis = System.currentTimeMillis();
        // The first step has near-zero elapsed time, so it mostly reports the start value to the
        // listener.
        computeTransitionValue();
    }

    public void computeTransitionValue() {
        // Returns at once when paused or already at or past the target, so calls after the end
        // change nothing.
        if (isPaused || currentValue == destValue || (sign > 0 && currentValue > destValue) ||
                (sign < 0 && currentValue < destValue)) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long gap = currentTimeMillis - lastComputeTimeMillis;
        currentValue += sign * gap * stepSize;
        if (sign > 0 && currentValue > destValue) {
            currentValue = destValue;
        } else if (sign < 0 && currentValue < destValue) {
            currentValue = destValue;
        }
        // Stored after stepping, so the next gap counts only the time since this call.
        lastComputeTimeMillis = currentTimeMillis;
        notifyListener();
    }

    public void pause() {
        isPaused = true;
    }

    public void resume() {
        isPaused = false;
        computeTransitionValue();
    }

    public void end() {
        // Pausing first keeps later computeTransitionValue calls from moving the value again.
        isPaused = true;
        if (currentValue != destValue) {
            currentValue = destValue;
            notifyListener();
        }
    }

    private void notifyListener() {
        if (transitionValueUpdateListener != null) {
            transitionValueUpdateListener.onTransitionValueUpdate(currentValue);
        }
    }

    public void setTransitionValueUpdateListener(TransitionValueUpdateListener transitionValueUpdateListener) {
        this.transitionValueUpdateListener = transitionValueUpdateListener;
    }

    public interface TransitionValueUpdateListener {
        void onTransitionValueUpdate(float currentValue);
    }
}
