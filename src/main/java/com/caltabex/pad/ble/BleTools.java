/*
 * Two static helpers. One cuts a two-character pair out of a string; OneCmdTimerTask uses it to
 * drop one hex byte from a hex string before parsing it. The other maps a current and a target
 * value to an integer strength, picking a linear formula by whether each value is below 40, from
 * 40 to 59, or 60 and above.
 */
package com.caltabex.pad.ble;

import android.util.Log;

public class BleTools {
    private static final String TAG = "BleTools";

    /**
     * 移除字符串中从index开始的两个字符
     *
     * @param strArr strArr
     * @param index  index
     * @return str
     */
    public static String removeItemFromStrArr(String strArr, int index) {
        Log.i("Response", "removeItemFromStrArr: " + strArr);
        // index must lie in 0..length-2, or substring throws StringIndexOutOfBoundsException; for
        // example "111111111111" with index 4 gives "1111" plus "111111", a ten-character result.
        String str1 = strArr.substring(0, index);
        String str2 = strArr.substring(index + 2, strArr.length());
        Log.i("Response", "str1: " + str1);
        Log.i("Response", "str2: " + str2);
        StringBuffer sb = new StringBuffer();
        sb.append(str1).append(str2);
        Log.i("Response", "sendToyUUiddCmd:转换后： " + sb.toString());
        return sb.toString();
    }

    /**
     * @param current 当前粗大震动电流值
     * @param target  目标粗大震动电流值
     * @return 根据两者所在区间及差值计算出的强度
     */
    public static int getAmp(int current, int target) {
        int max_set = 40;   //目标粗大震动电流设定值
        int max_mss_set = 60;   //目标粗大震动节奏电流设定值
        int time;//时间
        int amp = 0;
        // Each band pair subtracts a scaled absolute gap from a fixed base, and the cast truncates
        // toward zero. For example current 70 and target 50 gives 100 - (int)(20 * 0.5) = 90, and
        // current 45 and target 30 gives (int)(55 - 15 * 0.25) = 51.
        if (current >= max_mss_set) {

            if (target >= max_mss_set) {
                time = (int) ((Math.abs(current - target)) * 0.5);
                amp = 100 - time;
            } else if (target >= max_set && target < max_mss_set) {
                time = (int) ((Math.abs(current - target)) * 0.5);
                amp = 100 - time;
            } else if (target < max_set) {
                // Nothing clamps the result, so a wide gap can go negative: current 400 and target
                // 0 gives (int)(63.75 - 75) = -11.
                amp = (int) (63.75 - Math.abs(current - target) * 0.1875);
            }
        } else if (current >= max_set && current < max_mss_set) {
            if (target >= max_mss_set) {
                time = (int) ((Math.abs(current - target)) * 0.25);
                amp = 70 - time;
            } else if (target < max_mss_set && target >= max_set) {
                time = (int) ((Math.abs(current - target)) * 0.75);
                amp = 75 - time;
            } else if (target < max_set) {
                amp = (int) (max_set + 15 - Math.abs(current - target) * 0.25);
            }
        } else if (current < max_set && current > 0) {
            if (target < max_mss_set) {
                if (target >= max_set) {
                    amp = (int) (47.5 - Math.abs(current - target) * 0.375);
                } else {
                    amp = (int) (30.0 - Math.abs(current - target) * 0.75);
                }
            } else {
                amp = (int) (53.75 - Math.abs(current - target) * 0.1875);
            }
        } else {
            // Reached when current is 0 or below. The result is 0 only if target is also 0 or
            // below; otherwise it is 100 minus the full gap, so current 0 and target 20 gives 80.
            if (current <= 0 && target <= 0) {
                amp = 0;
            } else {
                time = Math.abs(current - target);
                amp = 100 - time;
            }

        }

        return amp;

    }
}
