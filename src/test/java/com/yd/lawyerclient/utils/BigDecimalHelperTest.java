/*
 * Checks that BigDecimalHelper.div rounds 1 divided by 3 to two decimal places, giving "0.33".
 */
package com.yd.lawyerclient.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BigDecimalHelperTest {
    @Test
    public void dividingWholeNumbersGivesTwoDecimals() {
        assertEquals("0.33", BigDecimalHelper.getInstance().div("1", "3").toPlainString());
    }
}
