/*
 * Exact decimal arithmetic on numeric strings, each parsed into a BigDecimal; a malformed string
 * throws NumberFormatException. One lazily created instance is shared through getInstance.
 */
package com.yd.lawyerclient.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalHelper {
    private static BigDecimalHelper bigDecimalHelper;

    public static BigDecimalHelper getInstance() {
        if (bigDecimalHelper == null) {
            bigDecimalHelper = new BigDecimalHelper();
        }
        return bigDecimalHelper;
    }

    public int compareTo(String d1, String d2) {
        // BigDecimal.compareTo ignores scale, so "1.0" compared with "1.00" gives 0; the result is
        // then mapped onto 1, 0 or -1.
        int r = new BigDecimal(d1).compareTo(new BigDecimal(d2));
        if (1 == r) {
            return 1;
        } else if (r == 0) {
            return 0;
        }
        return -1;
    }

    public BigDecimal add(String d1, String d2) {
        BigDecimal result = new BigDecimal(d1).add(new BigDecimal(d2));
        return result;
    }

    public BigDecimal sub(String d1, String d2) {
        BigDecimal result = new BigDecimal(d1).subtract(new BigDecimal(d2));
        return result;
    }

    public BigDecimal mul(String d1, String d2) {
        BigDecimal result = new BigDecimal(d1).multiply(new BigDecimal(d2));
        return result;
    }

    public BigDecimal div(String d1, String d2) {
        BigDecimal bigDecimal = new BigDecimal(d1);
        BigDecimal duide = new BigDecimal(d2);
        BigDecimal result;
        //保留两位小数，四舍五入
        result = bigDecimal.divide(duide, 2, RoundingMode.HALF_UP);
        return result;
    }

}
