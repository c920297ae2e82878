/*
 * Callback pair for starting and cancelling a progress indicator.
 */
package com.yd.lawyerclient.rxjava2;

public interface ProgressListener {
    void cancelProgress();

    void startProgress();
}
