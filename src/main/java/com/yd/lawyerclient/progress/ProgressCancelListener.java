/*
 * A single-method callback for reacting when a progress indicator is cancelled.
 */
package com.yd.lawyerclient.progress;

public interface ProgressCancelListener {
    public void onCancelProgress();
}
