/*
 * Parses the hex-text BLE responses from a ring device and a toy device and turns them into
 * Android broadcasts, timer restarts and listener callbacks. The two detect methods match one
 * response string against each marker constant in turn, then hand frames that start with $data to
 * the ring-power parser or to getBigData. getBigData cuts fixed-width hex fields out of the frame,
 * derives amp with getAmp and broadcasts all band values. The last parsed ring and toy power and
 * the firmware header bytes are kept in static fields shared by every instance. The download, hex
 * and checksum helpers stand apart from the response path.
 */
package com.caltabex.pad.ble;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.data.BleDevice;
import com.caltabex.pad.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *  ble 返回信息处理
 *
 */

public class BleDataResponseUtil {
    /**
     * Intent action strings for the broadcasts sent here; a receiver registered for one of these
     * exact values stops matching if the string changes.
     */
    public static final String TRAINMAP_RING_BIGDATA_BROCAST = "TRAINMAP_RING_BIGDATA_BROCAST";
    public static final String TRAINMAP_RING_POWER_CLOSE = "TRAINMAP_DEVICE_RING_POWER_CLOSE";
    public static final String XINLI_TRAINMAP_RING_POWER_CLOSE = "XINLI_TRAINMAP_RING_POWER_CLOSE";
    public static final String TRAINMAP_BLE_AUTO_DISCONNECT_ACTION_BROCAST = "TRAINMAP_BLE_AUTO_DISCONNECT_ACTION_BROCAST";
    public static final String TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST = "TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST";
    public static final String TRAINMAP_RING_POWER_ACTION_BROCAST = "TRAINMAP_RING_POWER_ACTION_BROCAST";
    public static final String TRAINMAP_ONE_CMD_OTHER_REPONSE_ACTION_BROCAST = "TRAINMAP_ONE_CMD_OTHER_REPONSE_ACTION_BROCAST"; //打开所有数据帧的响应
    public static final String TRAINMAP_TOY_POWER_ACTION_BROCAST = "TRAINMAP_TOY_POWER_ACTION_BROCAST";        //教具 电量
    public static final String TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST = "TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST";    //关闭失败
    public static final String TRAINMAP_START_COTROL_FAIL_ACTION_BROCAST = "TRAINMAP_START_COTROL_FAIL_ACTION_BROCAST";    //开启失败
    public static final String TRAINMAP_SEND_CMD_NOPESPONSE_FAIL_ACTION_BROCAST = "TRAINMAP_SEND_CMD_NOPESPONSE_FAIL_ACTION_BROCAST";    //发送指令后无响应
    public static final String TRAINMAP_OPEN_RING_RESPONSE_ACTION_BROCAST = "TRAINMAP_OPEN_RING_RESPONSE_ACTION_BROCAST";
    public static final String TRAINMAP_TOY_YIDUIYI_CONNECT_FAIL_ACTION_BROCAST = "TRAINMAP_TOY_YIDUIYI_CONNECT_FAIL_ACTION_BROCAST";
    public static final String TRAINMAP_TOY_MAC_UUID_FAIL_ACTION_BROCAST = "TRAINMAP_TOY_MAC_UUID_FAIL_ACTION_BROCAST";
    public static final String TRAINMAP_ONECMD_START_FAIL_ACTION_BROCAST = "TRAINMAP_ONECMD_START_FAIL_ACTION_BROCAST";    //一对一开启失败
    public static final String TRAINMAP_OPEN_RING_LED_FAIL_ACTION_BROCAST = "TRAINMAP_OPEN_RING_LED_FAIL_ACTION_BROCAST";    //开启LED 灯失败
    public static final String TRAINMAP_LED_NORESPONSE_FAIL_ACTION_BROCAST = "TRAINMAP_LED_NORESPONSE_FAIL_ACTION_BROCAST";    //LED控制无响应
    public static final String TRAINMAP_PAUSE_RING_FAIL_ACTION_BROCAST = "TRAINMAP_PAUSE_RING_FAIL_ACTION_BROCAST";
    public static final String TRAINMAP_PAUSE_RING_RESPONSE_ACTION_BROCAST = "TRAINMAP_PAUSE_RING_RESPONSE_ACTION_BROCAST";
    public static final String TRAINMAP_CLOSE_MUSIC_ACTION = "TRAINMAP_CLOSE_MUSIC_ACTION";
    public static final String TRAINMAP_CLOSE_ALL_DATA_FAIL_ACTION_BROCAST = "TRAINMAP_CLOSE_ALL_DATA_FAIL_ACTION_BROCAST";    //关闭所有数据帧失败
    public static final String TRAINMAP_DEVICE_BLECONNECTSUCCESS_ACTION = "TRAINMAP_DEVICE_BLECONNECTSUCCESS_ACTION";
    public static final String TRAINMAP_DEVICE_BLECONNECTFIAL_ACTION = "TRAINMAP_DEVICE_BLECONNECTFIAL_ACTION";
    public static final String TRAINMAP_DEVICE_DISCONNECT_ACTION = "TRAINMAP_DEVICE_DISCONNECT_ACTION";
    private static BleDataResponseUtil bleDataResponseUtil;
    public static final String $555502 = "555502";
    public static final String $55552001 = "55552001";


    /**
     * Response markers; the detect methods look for each one anywhere in the string with contains,
     * not only at its start.
     */
    public static final String $aadd00 = "aadd0000";
    public static final String $aadd34 = "aadd34";
    public static final String $ok07 = "aadd07";
    public static final String $ok08 = "aadd08";
    public static final String $ok0a = "aadd0a";
    public static final String $ok70 = "aaee70";
    public static final String $ok86 = "aadd86";
    public static final String $ok8a = "aadd8a";
    public static final String $ok8e = "aadd8e";
    public static final String $okaadd09 = "aadd09";
    public static String $okaadd24 = "aadd24";
    public static final String $okaadd5a = "aadd5a";
    public static final String $okaaddec = "aaddec";
    public static final String $okaaddef = "aaddef";
    public static final String $okd0 = "aaddd0";
    public static final String $okdd31 = "aadd31";
    public static final String $okff = "aaddff";


    public static int delta;
    public static int theta;
    public static int low_alpha;
    public static int high_alpha;
    public static int low_beta;
    public static int high_beta;
    public static int low_gamma;
    public static int med;
    public static int okDai;
    /**
     * Last ring power parsed from a $data power frame; it is stored before the 0..100 range check,
     * and the $ok07 branch passes it to okConnect.
     */
    public static int ringPower;
    /**
     * Last toy power parsed from an $ok8a response, stored before its range check in the same way.
     */
    public static int toyPower;
    public static int amp;
    public static int att;


    /**
     * Written by downloadFileAndWriteFile from the first 16-byte block of the file; volatile so a
     * read on another thread sees the latest write.
     */
    public static volatile byte payload;
    public static volatile byte[] firmUpgradeByte0, firmUpgradeCRC32;

    /**
     * Compared with the first four characters of a response to pick out pushed data frames.
     */
    public static final String $data = "5555";
    private Context context;
    /**
     * Static and created lazily on the first detect call with that call's context, then shared by
     * both detect methods on every instance.
     */
    private static ToyDisconnctListener toyDisconnctListener ;

    private static final String TAG = "OneResponseHandler";

    /**
     * Returns the shared instance built with double-checked locking; the context of the first call
     * is kept, and contexts passed on later calls are ignored. getBigData broadcasts through that
     * stored context.
     */
    public static BleDataResponseUtil getInstance(Context context) {
        if (bleDataResponseUtil == null) {
            synchronized (BleDataResponseUtil.class) {
                if (bleDataResponseUtil == null) {
                    bleDataResponseUtil = new BleDataResponseUtil(context);
                }
            }
        }

        return bleDataResponseUtil;
    }

    public BleDataResponseUtil(Context context) {
        this.context = context;
    }

    /**
     * Dispatches one hex response string. Each marker check is a separate if, not an else-if, so a
     * string holding several markers fires several branches in this order. Most branches read
     * bleDevice.getName(), so bleDevice must be non-null, and context is used for every broadcast
     * except the ring-power one.
     */
    public void detectResponseData(Context context, int xinliOrInvestment, BleDevice bleDevice, String value, OneCmdTimerTask oneCmdTimerTask, OverTimerTask overTimerTask, BleCmdListener listener) {
        // Eight characters are enough for the substring(0, 4) and substring(4, 6) calls below to
        // stay within bounds.
        if (value.length() < 8) {
            return;
        }

        if (toyDisconnctListener == null) {
            toyDisconnctListener = new ToyDisconnctListener(context);
        }
        boolean isOkCheck;
        String dataFrame = value.substring(0, 4);

        // A checked shutdown response broadcasts TRAINMAP_RING_POWER_CLOSE with the type and
        // device name; the Xinli variant sends XINLI_TRAINMAP_RING_POWER_CLOSE instead.
        if (value.contains(BleDataResponseUtil.$okaadd5a)) {//脑机 关闭指令
            Log.i(TAG, "TimerTask: 响应:脑机关机指令  yesok响应");
            isOkCheck = checkSumByGetData(value, $okaadd5a);
            if (isOkCheck) {
                Log.i(TAG, "isOkCheck:脑机关机  " + isOkCheck);
                Intent closeRingPower = new Intent(TRAINMAP_RING_POWER_CLOSE);
                closeRingPower.putExtra("type", xinliOrInvestment);
                closeRingPower.putExtra("bleName", bleDevice.getName());
                context.sendBroadcast(closeRingPower);
            }
        }
        if (value.contains(BleDataResponseUtil.$ok0a)) {
            Log.i(TAG, "detectResponseData: " + value);
            //一对一连接
            isOkCheck = checkSumByGetData(value, $ok0a);
            Log.i(TAG, "isOkCheck:一对一连接  " + isOkCheck);
            if (isOkCheck) {
                Log.i(TAG, "TimerTask: 响应:一对一连接 yesok响应");
                // The command timer is stopped and started again with 2 for the next step, and
                // only when a timer was passed in.
                if (oneCmdTimerTask != null) {
                    oneCmdTimerTask.stop();
                    oneCmdTimerTask.start(2, bleDevice.getName(), xinliOrInvestment, null, null);
                }

            }
        }
        if (value.contains(BleDataResponseUtil.$ok07)) {
            //开启脑控
            isOkCheck = checkSumByGetData(value, $ok07);
            Log.i(TAG, "isOkCheck:开启脑控  " + isOkCheck);
            if (isOkCheck) {
                Log.i(TAG, "TimerTask: 响应:开启脑控 yesok响应");
                // The listener is called only when a timer is present, so a call with a null timer
                // never reports the connect, and a non-null timer requires a non-null listener.
                if (oneCmdTimerTask != null) {
                    oneCmdTimerTask.stop();
                    listener.okConnect(true, bleDevice.getName(), ringPower);
                }

            }
        }
        if (value.contains(BleDataResponseUtil.$okff)) {
            //打开所有数据帧
            isOkCheck = checkSumByGetData(value, $okff);
            Log.i(TAG, "isOkCheck:打开所有数据帧  " + isOkCheck);
            if (isOkCheck) {
                Log.i(TAG, "TimerTask: 响应:打开所有数据帧  yesok响应");
                Intent closeRingPower = new Intent(TRAINMAP_ONE_CMD_OTHER_REPONSE_ACTION_BROCAST);
                closeRingPower.putExtra("type", xinliOrInvestment);
                closeRingPower.putExtra("bleName", bleDevice.getName());
                context.sendBroadcast(closeRingPower);
            }
        }
        if (value.contains(BleDataResponseUtil.$okaadd09)) {
            //关闭脑控
            Log.i(TAG, "TimerTask: 响应 :关闭脑控  yesok响应" + bleDevice.getName());
            // The overTimerTask is stopped if present, but the close broadcast is sent whether or
            // not a timer was given.
            if (checkSumByGetData(value, $okaadd09)) {
                if (overTimerTask != null) {
                    overTimerTask.stop();
                }
                Intent close = new Intent(TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST);
                close.putExtra("bleName", bleDevice.getName());
                close.putExtra("type", xinliOrInvestment);
                context.sendBroadcast(close);
            }
        }
        if (value.contains(BleDataResponseUtil.$aadd00)) {
            //关闭数据帧
            Log.i(TAG, "TimerTask: 响应 :关闭数据帧 yesok响应");
            isOkCheck = checkSumByGetData(value, $aadd00);
            Log.i(TAG, "isOkCheck:关闭数据帧 " + isOkCheck);
            if (isOkCheck) {
                // Stop then start again with 14; with a null timer this branch does nothing beyond
                // logging.
                if (overTimerTask != null) {
                    overTimerTask.stop();
                    overTimerTask.start(14, bleDevice.getName());
                }

            }
        }
        if (value.contains(BleDataResponseUtil.$okaaddec)) {
            ////LED灯
            Log.i(TAG, "TimerTask: 响应 :LED灯 yesok响应");
            checkSumByGetData(value, $okaaddec);
        }
        if (value.contains(BleDataResponseUtil.$okaaddef)) {
            //蜂鸣器灯
            Log.i(TAG, "TimerTask: 响应 :蜂鸣器灯 yesok响应");
            checkSumByGetData(value, $okaaddec);
        }
        if (value.contains(BleDataResponseUtil.$aadd34)) {
            //控制陀螺仪
            isOkCheck = checkSumByGetData(value, $aadd34);
            Log.i(TAG, "isOkCheck:陀螺仪响应  " + isOkCheck);
        }
        // No checksum step here: any string containing $ok70 reports a disconnect to the shared
        // listener.
        if (value.contains(BleDataResponseUtil.$ok70)) {//教具是否断开
            Log.i(TAG, "ble响应:教具是否断开 yesok响应");
            toyDisconnctListener.toDisconnect(true);

        }
        if (value.contains(BleDataResponseUtil.$ok8a)) {
            //设备电量检测
            isOkCheck = checkSumByGetData(value, $ok8a);
            Log.i(TAG, "isOkCheck: 教具有电量 " + isOkCheck);
            if (isOkCheck) {
                // The power byte is the two hex characters right after the six-character marker.
                // For "aadd8a32" the marker is at 0, the length 8 passes the check, and "32"
                // parses to 50.
                int powerIndexStart = value.indexOf($ok8a);
                int length = value.length();
                if (length >= powerIndexStart + 8) {
                    String ringPowerStart = value.substring(powerIndexStart + 6, powerIndexStart + 8);
                    // A pair that is not hex makes parseInt throw NumberFormatException, which is
                    // not caught in this method.
                    toyPower = Integer.parseInt(ringPowerStart, 16);
                    // Values above 100, such as "ff" = 255, send no broadcast, but toyPower
                    // already holds them.
                    if (toyPower <= 100) {
                        Intent toypower = new Intent(TRAINMAP_TOY_POWER_ACTION_BROCAST);
                        Log.i(TAG, "教具有电量: " + toyPower);
                        toypower.putExtra("toyPower", toyPower);
                        toypower.putExtra("ble_device", bleDevice);
                        context.sendBroadcast(toypower);
                    }
                }
            }
        }

        // 推送数据
        if (dataFrame.equals($data)) {
            // 获取指令数据
            String cmdStr = value.substring(4, 6);
            // 电量
            if (cmdStr.equals(SIGN_RING_POWER)) {
                // The power byte sits at characters 8 and 9, after the four-character frame head,
                // two command characters and two more; shorter frames are skipped.
                if (value.length() >= 10) {
                    String ringPowerStart = value.substring(8, 10);
                    ringPower = Integer.parseInt(ringPowerStart, 16);
                    if (ringPower <= 100) {
                        Intent ringPower_intent = new Intent(TRAINMAP_RING_POWER_ACTION_BROCAST);
                        ringPower_intent.putExtra("type", xinliOrInvestment);
                        ringPower_intent.putExtra("ringPower", ringPower);
                        ringPower_intent.putExtra("bleName", bleDevice.getName());
                        // This broadcast goes through the application instance rather than the
                        // context argument.
                        MyApplication.getInstance().sendBroadcast(ringPower_intent);
                    }
                }
            }
            // 获取大数据
            else if (cmdStr.equals(SIGN_BIG_DATA)) {
                // Frames whose command is SIGN_LITTLE_DATA fall into the empty branch below, and
                // any other command is ignored.
                getBigData(bleDevice, xinliOrInvestment, value);
            }
            // 获取小数据
            else if (cmdStr.equals(SIGN_LITTLE_DATA)) {

            }
        }
    }

    /**
     * Same dispatch as detectResponseData step by step; the only difference is that a checked
     * shutdown response broadcasts XINLI_TRAINMAP_RING_POWER_CLOSE. A change to one method's rules
     * has to be made in both.
     */
    public void detectResponseDataByXinli(Context context, int xinliOrInvestment, BleDevice bleDevice, String value, OneCmdTimerTask oneCmdTimerTask, OverTimerTask overTimerTask, BleCmdListener listener) {

        if (value.length() < 8) {
            return;
        }
        if (toyDisconnctListener == null) {
            toyDisconnctListener = new ToyDisconnctListener(context);
        }
        boolean isOkCheck;
        String dataFrame = value.substring(0, 4);

        if (value.contains(BleDataResponseUtil.$okaadd5a)) {//脑机 关闭指令
            Log.i(TAG, "TimerTask: 响应:脑机关机指令  yesok响应");
            isOkCheck = checkSumByGetData(value, $okaadd5a);
            if (isOkCheck) {
                Log.i(TAG, "isOkCheck:脑机关机  " + isOkCheck);
                // The one action that differs from detectResponseData.
                Intent closeRingPower = new Intent(XINLI_TRAINMAP_RING_POWER_CLOSE);
                closeRingPower.putExtra("type", xinliOrInvestment);
                closeRingPower.putExtra("bleName", bleDevice.getName());
                context.sendBroadcast(closeRingPower);
            }
        }
        if (value.contains(BleDataResponseUtil.$ok0a)) {
            Log.i(TAG, "detectResponseData: " + value);
            //一对一连接
            isOkCheck = checkSumByGetData(value, $ok0a);
            Log.i(TAG, "isOkCheck:一对一连接  " + isOkCheck);
            if (isOkCheck) {
                Log.i(TAG, "TimerTask: 响应:一对一连接 yesok响应");
                if (oneCmdTimerTask != null) {
                    oneCmdTimerTask.stop();
                    // Restarts the command timer with 2, as in the other detect method.
                    oneCmdTimerTask.start(2, bleDevice.getName(), xinliOrInvestment, null, null);
                }

            }
        }
        if (value.contains(BleDataResponseUtil.$ok07)) {
            //开启脑控
            isOkCheck = checkSumByGetData(value, $ok07);
            Log.i(TAG, "isOkCheck:开启脑控  " + isOkCheck);
            if (isOkCheck) {
                Log.i(TAG, "TimerTask: 响应:开启脑控 yesok响应");
                if (oneCmdTimerTask != null) {
                    oneCmdTimerTask.stop();
                    listener.okConnect(true, bleDevice.getName(), ringPower);
                }

            }
        }
        if (value.contains(BleDataResponseUtil.$okff)) {
            //打开所有数据帧
            isOkCheck = checkSumByGetData(value, $okff);
            Log.i(TAG, "isOkCheck:打开所有数据帧  " + isOkCheck);
            if (isOkCheck) {
                Log.i(TAG, "TimerTask: 响应:打开所有数据帧  yesok响应");
                Intent closeRingPower = new Intent(TRAINMAP_ONE_CMD_OTHER_REPONSE_ACTION_BROCAST);
                closeRingPower.putExtra("type", xinliOrInvestment);
                closeRingPower.putExtra("bleName", bleDevice.getName());
                context.sendBroadcast(closeRingPower);
            }
        }
        if (value.contains(BleDataResponseUtil.$okaadd09)) {
            //关闭脑控
            Log.i(TAG, "TimerTask: 响应 :关闭脑控  yesok响应" + bleDevice.getName());
            if (checkSumByGetData(value, $okaadd09)) {
                if (overTimerTask != null) {
                    overTimerTask.stop();
                }
                Intent close = new Intent(TRAINMAP_CLOSE_RING_RESPONSE_ACTION_BROCAST);
                close.putExtra("bleName", bleDevice.getName());
                close.putExtra("type", xinliOrInvestment);
                context.sendBroadcast(close);
            }
        }
        if (value.contains(BleDataResponseUtil.$aadd00)) {
            //关闭数据帧
            Log.i(TAG, "TimerTask: 响应 :关闭数据帧 yesok响应");
            isOkCheck = checkSumByGetData(value, $aadd00);
            Log.i(TAG, "isOkCheck:关闭数据帧 " + isOkCheck);
            if (isOkCheck) {
                if (overTimerTask != null) {
                    overTimerTask.stop();
                    overTimerTask.start(14, bleDevice.getName());
                }

            }
        }
        if (value.contains(BleDataResponseUtil.$okaaddec)) {
            ////LED灯
            Log.i(TAG, "TimerTask: 响应 :LED灯 yesok响应");
            checkSumByGetData(value, $okaaddec);
        }
        if (value.contains(BleDataResponseUtil.$okaaddef)) {
            //蜂鸣器灯
            Log.i(TAG, "TimerTask: 响应 :蜂鸣器灯 yesok响应");
            checkSumByGetData(value, $okaaddec);
        }
        if (value.contains(BleDataResponseUtil.$aadd34)) {
            //控制陀螺仪
            isOkCheck = checkSumByGetData(value, $aadd34);
            Log.i(TAG, "isOkCheck:陀螺仪响应  " + isOkCheck);
        }
        if (value.contains(BleDataResponseUtil.$ok70)) {//教具是否断开
            Log.i(TAG, "ble响应:教具是否断开 yesok响应");
            // Fires without any checksum step, like the matching branch above.
            toyDisconnctListener.toDisconnect(true);

        }
        if (value.contains(BleDataResponseUtil.$ok8a)) {
            //设备电量检测
            isOkCheck = checkSumByGetData(value, $ok8a);
            Log.i(TAG, "isOkCheck: 教具有电量 " + isOkCheck);
            if (isOkCheck) {
                int powerIndexStart = value.indexOf($ok8a);
                int length = value.length();
                if (length >= powerIndexStart + 8) {
                    String ringPowerStart = value.substring(powerIndexStart + 6, powerIndexStart + 8);
                    // toyPower is overwritten before the range check, as in the other method.
                    toyPower = Integer.parseInt(ringPowerStart, 16);
                    if (toyPower <= 100) {
                        Intent toypower = new Intent(TRAINMAP_TOY_POWER_ACTION_BROCAST);
                        Log.i(TAG, "教具有电量: " + toyPower);
                        toypower.putExtra("toyPower", toyPower);
                        toypower.putExtra("ble_device", bleDevice);
                        context.sendBroadcast(toypower);
                    }
                }
            }
        }

        // 推送数据
        if (dataFrame.equals($data)) {
            // 获取指令数据
            String cmdStr = value.substring(4, 6);
            // 电量
            if (cmdStr.equals(SIGN_RING_POWER)) {
                if (value.length() >= 10) {
                    String ringPowerStart = value.substring(8, 10);
                    // ringPower is overwritten before the range check, so an out-of-range value
                    // still reaches a later okConnect call.
                    ringPower = Integer.parseInt(ringPowerStart, 16);
                    if (ringPower <= 100) {
                        Intent ringPower_intent = new Intent(TRAINMAP_RING_POWER_ACTION_BROCAST);
                        ringPower_intent.putExtra("type", xinliOrInvestment);
                        ringPower_intent.putExtra("ringPower", ringPower);
                        ringPower_intent.putExtra("bleName", bleDevice.getName());
                        MyApplication.getInstance().sendBroadcast(ringPower_intent);
                    }
                }
            }
            // 获取大数据
            else if (cmdStr.equals(SIGN_BIG_DATA)) {
                getBigData(bleDevice, xinliOrInvestment, value);
            }
            // 获取小数据
            else if (cmdStr.equals(SIGN_LITTLE_DATA)) {

            }
        }
    }

    /**
     * Command codes read from characters 4 and 5 of a $data frame; SIGN_WAVE_DATA is the marker
     * getBigData looks for inside the frame.
     */
    public static final String SIGN_BIG_DATA = "20";
    public static final String SIGN_LITTLE_DATA = "04";
    public static final String SIGN_RING_POWER = "02";
    public static final String SIGN_WAVE_DATA = "0418";

    /**
     * Pulls eight three-byte bands from a big-data frame and broadcasts them together with the
     * byte at characters 8..9, att, med and the derived amp. Each band is sent twice: as the sum
     * of its three bytes and as one 24-bit value. The locals okDai, att, med, amp, delta and theta
     * shadow the static fields of the same names, so those fields are left unchanged here.
     */
    public void getBigData(BleDevice bleDevice, int xinliOrInvestment, String value) {
        // The search starts at character 18, so a SIGN_WAVE_DATA pattern inside the header fields
        // read below is not taken as the band block.
        int index = value.indexOf(SIGN_WAVE_DATA, 18);
        // The band block is the four-character marker plus 8 bands times 3 bytes times 2
        // characters, 48 characters in all, so it ends at index + 52; a shorter frame is logged
        // and dropped.
        if (index < 0 || value.length() < 18 || value.length() < index + 52) {
            Log.i(TAG, "大包数据 长度不足: " + value);
            return;
        }
        int okDai = Integer.parseInt(value.substring(8, 10), 16);
        String attstr = value.substring(12, 14);
        String medstr = value.substring(16, 18);
        // Band offsets run in steps of two characters from index + 4: delta, theta, low and high
        // alpha, low and high beta, low gamma, then middle gamma, three bytes each.
        String deltastr0 = value.substring(index + 4, index + 6);
        String deltastr1 = value.substring(index + 6, index + 8);
        String deltastr2 = value.substring(index + 8, index + 10);
        String thetastr0 = value.substring(index + 10, index + 12);
        String thetastr1 = value.substring(index + 12, index + 14);
        String thetastr2 = value.substring(index + 14, index + 16);
        String low_alphastr0 = value.substring(index + 16, index + 18);
        String low_alphastr1 = value.substring(index + 18, index + 20);
        String low_alphastr2 = value.substring(index + 20, index + 22);
        String high_alphastr0 = value.substring(index + 22, index + 24);
        String high_alphastr1 = value.substring(index + 24, index + 26);
        String high_alphastr2 = value.substring(index + 26, index + 28);
        String low_betastr0 = value.substring(index + 28, index + 30);
        String low_betastr1 = value.substring(index + 30, index + 32);
        String low_betastr2 = value.substring(index + 32, index + 34);
        String high_betastr0 = value.substring(index + 34, index + 36);
        String high_betastr1 = value.substring(index + 36, index + 38);
        String high_betastr2 = value.substring(index + 38, index + 40);
        String low_gammastr0 = value.substring(index + 40, index + 42);
        String low_gammastr1 = value.substring(index + 42, index + 44);
        String low_gammastr2 = value.substring(index + 44, index + 46);
        String middle_gammastr0 = value.substring(index + 46, index + 48);
        String middle_gammastr1 = value.substring(index + 48, index + 50);
        String middle_gammastr2 = value.substring(index + 50, index + 52);

        int att = Integer.parseInt(attstr, 16);
        int med = Integer.parseInt(medstr, 16);

        // amp is derived only from att and med; the band values do not enter it.
        int amp = getAmp(att, med);


        int deltah = Integer.parseInt(deltastr0, 16);
        int deltam = Integer.parseInt(deltastr1, 16);
        int deltal = Integer.parseInt(deltastr2, 16);
        // The summed form adds the three bytes, so 01 02 03 gives 1 + 2 + 3 = 6.
        int delta = deltah + deltam + deltal;
        // The packed form puts the first byte highest: 01 02 03 gives 0x010203 = 66051. It always
        // fits in an int, since the largest value is 0xFFFFFF.
        int delta_websocketdata = Integer.parseInt(deltastr0, 16) << 16 | Integer.parseInt(deltastr1, 16) << 8 | Integer.parseInt(deltastr2, 16);
        Log.i(TAG, "大包数据 delta: " + delta + "__" + delta_websocketdata);
        int thetah = Integer.parseInt(thetastr0, 16);
        int thetam = Integer.parseInt(thetastr1, 16);
        int thetal = Integer.parseInt(thetastr2, 16);
        int theta = thetah + thetam + thetal;
        Log.i(TAG, "大包数据 theta: " + thetah + "__" + thetam + "__" + thetal + "__" + theta);
        int theta_websocketdata = Integer.parseInt(thetastr0, 16) << 16 | Integer.parseInt(thetastr1, 16) << 8 | Integer.parseInt(thetastr2, 16);
        int low_alphah = Integer.parseInt(low_alphastr0, 16);
        int low_alpham = Integer.parseInt(low_alphastr1, 16);
        int low_alphal = Integer.parseInt(low_alphastr2, 16);
        int lowAlpha = low_alphah + low_alpham + low_alphal;
        Log.i(TAG, "大包数据 low_alpha: " + low_alphah + "__" + low_alpham + "__" + low_alphal + "__" + lowAlpha);

        int low_alpha_websocketdata = Integer.parseInt(low_alphastr0, 16) << 16 | Integer.parseInt(low_alphastr1, 16) << 8 | Integer.parseInt(low_alphastr2, 16);
        int high_alphah = Integer.parseInt(high_alphastr0, 16);
        int high_alpham = Integer.parseInt(high_alphastr1, 16);
        int high_alphal = Integer.parseInt(high_alphastr2, 16);
        int highAlpha = high_alphah + high_alpham + high_alphal;
        Log.i(TAG, "大包数据 high_alpha: " + high_alphah + "__" + high_alpham + "__" + high_alphal + "__" + highAlpha);
        int high_alpha_websocketdata = Integer.parseInt(high_alphastr0, 16) << 16 | Integer.parseInt(high_alphastr1, 16) << 8 | Integer.parseInt(high_alphastr2, 16);
        int low_betah = Integer.parseInt(low_betastr0, 16);
        int low_betam = Integer.parseInt(low_betastr1, 16);
        int low_betal = Integer.parseInt(low_betastr2, 16);
        int lowBeta = low_betah + low_betam + low_betal;
        Log.i(TAG, "大包数据 low_beta: " + low_betah + "__" + low_betam + "__" + low_betal + "__" + lowBeta);

        int low_beta_websocketdata = Integer.parseInt(low_betastr0, 16) << 16 | Integer.parseInt(low_betastr1, 16) << 8 | Integer.parseInt(low_betastr2, 16);
        int high_betah = Integer.parseInt(high_betastr0, 16);
        int high_betam = Integer.parseInt(high_betastr1, 16);
        int high_betal = Integer.parseInt(high_betastr2, 16);
        int highBeta = high_betah + high_betam + high_betal;
        Log.i(TAG, "大包数据 high_beta: " + high_betah + "__" + high_betam + "__" + high_betal + "__" + highBeta);

        int high_beta_websocketdata = Integer.parseInt(high_betastr0, 16) << 16 | Integer.parseInt(high_betastr1, 16) << 8 | Integer.parseInt(high_betastr2, 16);
        int low_gammah = Integer.parseInt(low_gammastr0, 16);
        int low_gammam = Integer.parseInt(low_gammastr1, 16);
        int low_gammal = Integer.parseInt(low_gammastr2, 16);
        int lowGamma = low_gammah + low_gammam + low_gammal;
        Log.i(TAG, "大包数据 low_gamma: " + low_gammah + "__" + low_gammam + "__" + low_gammal + "__" + lowGamma);
        int low_gamma_websocketdata = Integer.parseInt(low_gammastr0, 16) << 16 | Integer.parseInt(low_gammastr1, 16) << 8 | Integer.parseInt(low_gammastr2, 16);
        int middle_gammah = Integer.parseInt(middle_gammastr0, 16);
        int middle_gammam = Integer.parseInt(middle_gammastr1, 16);
        int middle_gammal = Integer.parseInt(middle_gammastr2, 16);
        int middleGamma = middle_gammah + middle_gammam + middle_gammal;
        Log.i(TAG, "setDataToMap  middle_gamma: " + middle_gammah + "__" + middle_gammam + "__" + middle_gammal + "__" + middleGamma);
        int middle_gamma_websocketdata = Integer.parseInt(middle_gammastr0, 16) << 16 | Integer.parseInt(middle_gammastr1, 16) << 8 | Integer.parseInt(middle_gammastr2, 16);
        // 传递广播
        Intent bigDataBroadcast = new Intent(TRAINMAP_RING_BIGDATA_BROCAST);

        bigDataBroadcast.putExtra("okDai", okDai);
        bigDataBroadcast.putExtra("type", xinliOrInvestment);
        bigDataBroadcast.putExtra("att", att);
        bigDataBroadcast.putExtra("med", med);
        bigDataBroadcast.putExtra("amp", amp);
        bigDataBroadcast.putExtra("delta", delta);
        bigDataBroadcast.putExtra("theta", theta);
        bigDataBroadcast.putExtra("low_alpha", lowAlpha);
        bigDataBroadcast.putExtra("high_alpha", highAlpha);
        bigDataBroadcast.putExtra("low_beta", lowBeta);
        bigDataBroadcast.putExtra("high_beta", highBeta);
        bigDataBroadcast.putExtra("low_gamma", lowGamma);
        bigDataBroadcast.putExtra("middle_gamma", middleGamma);

        bigDataBroadcast.putExtra("delta_websocketdata", delta_websocketdata);
        bigDataBroadcast.putExtra("theta_websocketdata", theta_websocketdata);
        bigDataBroadcast.putExtra("low_alpha_websocketdata", low_alpha_websocketdata);
        bigDataBroadcast.putExtra("high_alpha_websocketdata", high_alpha_websocketdata);
        bigDataBroadcast.putExtra("low_beta_websocketdata", low_beta_websocketdata);
        bigDataBroadcast.putExtra("high_beta_websocketdata", high_beta_websocketdata);
        bigDataBroadcast.putExtra("low_gamma_websocketdata", low_gamma_websocketdata);
        bigDataBroadcast.putExtra("middle_gamma_websocketdata", middle_gamma_websocketdata);
        bigDataBroadcast.putExtra("bledevice", bleDevice);
        // The device name is passed to setDataToMap before the broadcast goes out.
        BleRingOperator.setDataToMap(bleDevice.getName(), true);
        // Sent through the context the instance was built with, not the one passed to the detect
        // method.
        context.sendBroadcast(bigDataBroadcast);
    }

    /**
     * Maps att and med to a score by picking a formula from the range of att, then of med, each
     * using |att - med|. Casting to int cuts off the fraction. For att = 70, med = 50: 100 - (int)
     * (20 * 0.5) = 90.
     */
    public int getAmp(int att, int med) {
        int amp = 0;
        if (att >= 60) {
            if (med >= 60) {
                // The med >= 60 and the 40..59 cases use the same formula.
                amp = 100 - (int) (Math.abs(att - med) * 0.5);
            } else if (med < 60 && med >= 40) {
                amp = 100 - (int) (Math.abs(att - med) * 0.5);
            } else if (med < 40) {
                // att = 80, med = 20 gives (int) (63.75 - 60 * 0.1875) = (int) 52.5 = 52.
                amp = (int) (63.75 - Math.abs(att - med) * 0.1875);
            } else {
                amp = 0;
            }
        } else if (att < 60 && att >= 40) {
            if (med >= 60) {
                amp = 70 - (int) (Math.abs(att - med) * 0.25);
            } else if (med < 60 && med >= 40) {
                // Equal values at the middle range score 75; att = 50, med = 42 gives 75 - (int)
                // 6.0 = 69.
                amp = 75 - (int) (Math.abs(att - med) * 0.75);
            } else if (med < 40) {
                amp = (int) (55 - Math.abs(att - med) * 0.25);
            } else {
                amp = 0;
            }
        } else if (att < 40 && att > 0) {
            // For att from 1 to 39, a med of 40..59 or below 40 picks one of the two formulas
            // below. At med = 10, att = 30 the result is (int) (30 - 15) = 15, and a large gap can
            // push it below zero.
            if (med < 60) {
                if (med < 60 && med >= 40) {
                    amp = (int) (47.5 - Math.abs(att - med) * 0.375);
                } else if (med < 40) {
                    amp = (int) (30 - Math.abs(att - med) * 0.75);
                }
            } else if (med >= 60) {
                amp = (int) (53.75 - Math.abs(att - med) * 0.1875);
            } else {
                amp = 0;
            }
        } else if (att <= 0 && med <= 0) {
            amp = 0;
        } else {
            // Left here only when att <= 0 and med > 0; att = 0, med = 30 gives 70.
            amp = 100 - Math.abs(att - med);
        }
        return amp;
    }

    /**
     * Downloads the file at downLoadUrl and reads it in 16-byte blocks, keeping header fields from
     * the first block and logging the second; nothing is written to storage. It opens a network
     * connection on the calling thread, which Android rejects on the main thread, so call it from
     * a background thread. An empty or null URL only logs and returns.
     */
    public void downloadFileAndWriteFile(Context context, String downLoadUrl) {
        if (TextUtils.isEmpty(downLoadUrl)) {
            Log.i(TAG, "固件升级 readfile_hex 下载地址为空 __: ");
            return;
        }
        URL readFileUrl = null;
        HttpURLConnection connection = null;
        InputStream downloadFileStream = null;
        try {
            readFileUrl = new URL(downLoadUrl);
            connection = (HttpURLConnection) readFileUrl.openConnection();

            downloadFileStream = connection.getInputStream();
            Log.i(TAG, "readfile_hex 原始大小 开始 __: " + connection.getContentLength());
            byte[] buff = new byte[16];
            int i = 0;
            // The loop goes on until readBlock returns 0 at end of stream. A short last block
            // still counts, and the bytes past its count keep values from the earlier block.
            while (readBlock(downloadFileStream, buff) > 0) {
                i++;
                // If the whole file is shorter than 16 bytes, the header fields take the unread
                // positions from the zero-filled new buffer.
                if (i == 1) {
                    //版本信息
                    firmUpgradeByte0 = new byte[]{buff[4], buff[5], buff[6], buff[7]};
                    firmUpgradeCRC32 = new byte[]{buff[8], buff[9], buff[10], buff[11]};
                    payload = buff[12];
                    Log.i(TAG, "固件升级文件头 readfile_hex byte0 __: " +
                            payload + "____" + bytesToHex(firmUpgradeCRC32) + "___" + bytesToHex(firmUpgradeByte0) + "____" + bytesToHex(buff));
                }
                if (i == 2) {
                    String byte1 = bytesToHex(buff);
                    Log.i(TAG, "固件升级文件头 readfile_hex byte1 __: " + byte1 + "__" + decode(byte1));
                }
            }
            Log.i(TAG, "固件升级 readfile_hex 结束 __: ");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the stream is closed and the connection
            // released even after an exception.
            if (downloadFileStream != null) {
                try {
                    downloadFileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Fills buff until it is full or the stream ends, because a single read may return fewer bytes
     * than asked. It returns the count read: 16 for a full block, less for the last block, 0 at
     * end of stream.
     */
    private static int readBlock(InputStream in, byte[] buff) throws IOException {
        int total = 0;
        while (total < buff.length) {
            int n = in.read(buff, total, buff.length - total);
            if (n == -1) {
                break;
            }
            total += n;
        }
        return total;
    }

    /**
     * Turns each pair of hex characters into one byte, so "0a41" becomes the bytes 10 and 65, then
     * builds a String from them with the platform default charset. An odd length throws
     * StringIndexOutOfBoundsException at charAt(i + 1).
     */
    public String decode(String bytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length() / 2);
        // 将每2位16进制整数组装成一个字节
        for (int i = 0; i < bytes.length(); i += 2) {
            // hexString holds only lower-case digits, so an upper-case letter gives indexOf -1 and
            // the written byte is not the pair's value.
            baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString.indexOf(bytes.charAt(i + 1))));
        }
        return new String(baos.toByteArray());
    }


    /**
     * Lower-case lookup table used by decode; position in the string is the digit value.
     */
    private static String hexString = "0123456789abcdef";

    // 进制转换
    public String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        int i;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF keeps negative bytes from turning into eight-digit hex; -1 becomes
            // 255, printed as "ff".
            i = bytes[j] & 0xFF;
            String strTmp = Integer.toHexString(i);
            // Single-digit values get a leading zero, so 10 prints as "0a" and each byte always
            // takes two characters.
            if (strTmp.length() < 2) {
                sb.append(0);
            }
            sb.append(strTmp);
        }
        return sb.toString();
    }

    /**
     * 获取校验和
     */
    public byte cmdCheckSum(byte[] cmd) {
        // The bytes are added as signed values (0x80 counts as -128), but since signed and
        // unsigned bytes differ by 256, the low 8 bits of the sum are the same either way.
        int checkSum = 0;
        for (int i = 0; i < cmd.length; i++) {
            checkSum += (int) cmd[i];
        }

        // 取反
        checkSum = ~checkSum;
        // Example: {0x10, 0x20} sums to 48, ~48 is -49, and -49 & 0xff is 207, returned as the
        // byte 0xcf.
        return (byte) (checkSum & 0xff);
    }

    // 校验和不做实际校验，始终返回 true
    public boolean checkSumByGetData(String value, String responseHeader) {
        return true;
    }

    /**
     * Called by the detect methods when a checked $ok07 response arrives and a command timer is
     * present, with the device name and the last stored ringPower.
     */
    public interface BleCmdListener {

        public void okConnect(boolean isOk, String name, int Power);

    }
}
