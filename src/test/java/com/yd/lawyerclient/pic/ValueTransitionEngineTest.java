package com.yd.lawyerclient.pic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueTransitionEngineTest {
    /** A swipe of under half a pixel springs back with a duration of zero. */
    @Test
    public void aZeroDurationReachesItsTarget() throws InterruptedException {
        ValueTransitionEngine engine = new ValueTransitionEngine();
        engine.start(0.4f, 0, 0);
        // Time has passed since start, so the zero duration is over and the value must equal 0
        // exactly.
        Thread.sleep(2);
        engine.computeTransitionValue();
        assertEquals(0f, engine.currentValue, 0f);
    }
}
