/*
 * Static helpers with little in common: launching external navigation through view intents, a
 * package-directory check, an in-place char sort, whitespace stripping, a click throttle,
 * blank-text checks, and conversions between date strings and epoch milliseconds. The only shared
 * state is one static timestamp, which isNotFastClick both reads and writes.
 */
package com.yd.lawyerclient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AMapUtil {

    /**
     * Time of the last accepted click in epoch milliseconds; it starts at 0, so the first call to
     * isNotFastClick always passes.
     */
    private static long lastClickTime;

    /**
     * 打开高德地图应用开导航
     *
     * @param mContext 上下文
     * @param sname    出发点名称（未使用）
     * @param dname    目的地名称
     * @param dlat     目的地纬度
     * @param dlon     目的地经度
     * @param slat     出发点纬度（未使用）
     * @param slon     出发点经度（未使用）
     */
    public static void goToNaviActivity(Context mContext, String sname, String dname, String dlat, String dlon, String slat, String slon
    ) {
//dlat:目的地纬度,dlon:目的地经度,dname:目的地名称,dev:是否偏移(0-GPS原始坐标，1:高德地图中使用的加密坐标),t=0:驾车
        String uriString = "amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0";
        // dname fills its own %s slot, URL-encoded.
        String navigationUri = String.format(uriString, dlat, dlon, Uri.encode(dname));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(navigationUri));
        intent.setPackage("com.autonavi.minimap");
        // The package is fixed on the intent, so only that app may handle it; startActivity throws
        // ActivityNotFoundException if no activity matches, and nothing here catches it.
        mContext.startActivity(intent);
    }

    /**
     * 调起百度地图进行导航（mode 参数未使用）
     */
    public static void invokeNavi2(Context context, String coord_type, String src, String mode) {
        // Only coord_type and src are spliced into the data string; no action or package is set on
        // the Intent object itself.
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("baidumap://map/direction?destination=,&;coord_type="
                        + coord_type
                        + "&;mode="
                        + "&;src="
                        + src
                        + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
        context.startActivity(intent);

    }

    public static boolean isInstallByRead(String packageName) {
        // Checks only whether a path named after the package exists under the fixed app-data
        // directory; no package-manager query is made.
        return new File("/data/data/" + packageName).exists();
    }

    //冒泡排序  实现方式
    public static void maoPaoSort(char[] aArr) {
        // In-place ascending sort by char code; pass i leaves the largest remaining value at index
        // length-1-i. Example: ['c','a','b'] becomes ['a','c','b'] and then ['a','b','c'] within
        // the first pass.
        for (int i = 0; i < aArr.length - 1; i++) {
            for (int j = 0; j < aArr.length - 1 - i; j++) {
                if (aArr[j] > aArr[j + 1]) {//如果前数大于后数，交换位置
                    char tmp = aArr[j];
                    aArr[j] = aArr[j + 1];
                    aArr[j + 1] = tmp;
                }
            }
        }
    }

    public static String replaceBlank(String str) {
        String dest = null;
        if (str == null) {
            return dest;
        } else {
            // Removes every whitespace character, so "a b\tc" becomes "abc"; null input returns
            // null.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
            return dest;
        }
    }

    public static final int DELAY = 1000;

    public static boolean isNotFastClick() {
        long clickTime = System.currentTimeMillis();
        // The comparison is strict: after an accepted click at 5000, a click at 6000 is rejected
        // and one at 6001 is accepted. Rejected clicks leave lastClickTime unchanged, so repeated
        // taps do not push the window back.
        if (clickTime - lastClickTime > DELAY) {
            lastClickTime = clickTime;
            return true;
        }
        return false;
    }

    public static String checkEditText(EditText editText) {
        if (editText == null || editText.getText() == null || editText.getText().toString().trim().equals("")) {
            return "";
        } else {
            return editText.getText().toString().trim();
        }
    }

    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    /**
     * 字符串转时间戳
     *
     * @param time
     * @param format
     * @return
     */
    public static long getStringToDate(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Starts as the current time, and that is what is returned if parsing fails. Parsing uses
        // the default locale and time zone.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 时间戳转字符串
     *
     * @return
     */
    public static String getDateToString(long time, String format) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }
}
