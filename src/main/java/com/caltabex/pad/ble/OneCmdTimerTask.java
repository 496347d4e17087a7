/*
 * A Handler that is also its own Runnable: it re-posts itself on a timer to resend a BLE command
 * to a ring until stop() is called, and broadcasts a failure intent after a fixed number of ticks.
 * start() stores the connection parameters and schedules the first run. Each run() bumps the
 * shared counter, sends or broadcasts according to cmdType, and then always schedules the next
 * run. For cmdType 1 the payload is built fresh on every tick. It is a chain of framed
 * sub-commands, chosen by the saved toy type, the LED preference and the toy code. The private
 * helpers build the gyro, UUID and toy frames, and mergeArrays joins them in order.
 */
package com.caltabex.pad.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.caltabex.pad.MyApplication;
import com.caltabex.pad.tools.MyLog;
import com.caltabex.pad.tools.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 周期性向戒指发送指令，超过次数后发送失败广播
 * <p>
 * cmdType 1: 合并后的一对一连接指令，8次后超时
 * 2: 开启脑控指令，6次后超时
 */
public class OneCmdTimerTask extends Handler implements Runnable {
    private static final String TAG = "OneCmdTimerTask";

    /**
     * Comes from BleRingOperator.getInstance, so this task shares that instance with any other
     * caller of getInstance.
     */
    private BleRingOperator bleRingOperator;
    private Context context;
    //app 发送的指令类型发送 1：合并后的指令
    private int cmdType = 1;

    /**
     * Interval between runs after the first one; start() sets it to 1500 ms for cmdType 1 and 1000
     * ms otherwise.
     */
    private long DELAY = 1000;
    /**
     * Number of ticks since the last start, stop or timeout; run() compares it with the per-type
     * limit.
     */
    private int reconnectCount = 0;
    private String bleName;
    private int type;
    private String toy_uuid;
    private String toyCode;

    public OneCmdTimerTask(Context context) {
        this.context = context;
        bleRingOperator = BleRingOperator.getInstance(context);
    }

    /**
     * @param cmdType  app 发送的指令类型发送 1：合并后的指令
     * @param bleName  ble名称
     * @param type     type
     * @param toy_uuid 模块的uuidCode
     * @param toyCode  模块CODE
     */
    public void start(int cmdType, String bleName, int type, String toy_uuid, String toyCode) {
        // Cancels any run queued by an earlier start and resets the counter, so that calling start
        // twice does not leave two overlapping chains and the limit counts from zero.
        stop();
        this.type = type;
        this.bleName = bleName;
        this.cmdType = cmdType;
        this.toy_uuid = toy_uuid;
        this.toyCode = toyCode;
        if (cmdType == 1) {
            DELAY = 1500;
            // The first run comes after 5 ms; every later run waits DELAY.
            postDelayed(this, 5);
        } else {
            DELAY = 1000;
            postDelayed(this, 5);
        }
    }


    public void stop() {
        this.reconnectCount = 0;
        // Only removes queued posts of this runnable; it does not interrupt a run that is already
        // executing.
        removeCallbacks(this);
    }

    @Override
    public void run() {
        switch (cmdType) {
            case 1:
                reconnectCount++;
                // Runs 1 to 7 send and run 8 broadcasts. With DELAY 1500 the broadcast lands about
                // 5 + 7 * 1500 = 10505 ms after start.
                if (reconnectCount == 8) {
                    reconnectCount = 0;
                    //发送连接失败的广播
                    Intent intent = new Intent("TRAINMAP_TOY_YIDUIYI_CONNECT_FAIL_ACTION_BROCAST");
                    intent.putExtra("bleName", bleName);
                    intent.putExtra("type", type);
                    MyApplication.getInstance().sendBroadcast(intent);
                    // Logged after the reset, so the count shown is 0.
                    MyLog.i(MyApplication.getInstance(), "发送指令test:  ", "合并后的命令:超时___" + bleName + "___" + reconnectCount);
                } else {

                    // Leading frame of every merged payload. It is built with the last argument
                    // false, while the LED, mode, gyro, UUID and toy frames below pass true.
                    byte[] bytes = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPEN_DATA_CMD, false);
                    Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(bytes));

                    byte[] toyCmd;

                    // The toy type is re-read from preferences on every tick, so a change takes
                    // effect on the next resend. Types 0, 10, 1 and 11 have their own branches,
                    // and every other value falls to the last branch.
                    if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 0){
                        //专注模式
                        byte[] ledStatusCmd;
                        if (SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1) {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                        } else {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_CLOSE, true);
                        }
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(ledStatusCmd));
                        byte[] oneToOne = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.Concentration_CMD, true);
                        Log.i(TAG, "OneCmdTimerTask：一对一 " + bleRingOperator.bytesToHex(oneToOne));
                        // The LED frame comes first, then the mode frame.
                        toyCmd = mergeArrays(ledStatusCmd,oneToOne);

                        Log.i(TAG, "OneCmdTimerTask： 专注模式 "+bleRingOperator.bytesToHex(toyCmd));



                    }else if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 10){
                        //放松模式

                        byte[] ledStatusCmd;
                        if (SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1) {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                        } else {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_CLOSE, true);
                        }
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(ledStatusCmd));
                        byte[] oneToOne = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.MED_CMD, true);
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(oneToOne));
                        toyCmd = mergeArrays(ledStatusCmd,oneToOne);

                        Log.i(TAG, "OneCmdTimerTask： 放松模式 "+bleRingOperator.bytesToHex(toyCmd));


                    } else if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 1) {//脑机水舞专注力
                        byte[] ufoGyroCmd;
                        // toyCode must be non-null here and in the later branches, because
                        // contains is called on it. Codes containing SW, KL or SC get the gyro-off
                        // frame.
                        if (toyCode.contains("SW") || toyCode.contains("KL") || toyCode.contains("SC")) {
                            Log.i("发送教具一对一连接前", "关闭陀螺仪数据");
                            ufoGyroCmd = openGyroData(false);
                        } else {
                            Log.i("发送教具一对一连接前", "打开陀螺仪数据");
                            ufoGyroCmd = openGyroData(true);
                        }
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(ufoGyroCmd));
                        byte[] ledConcentrationCmd = null;
                        // Only SW codes add the extra frame. For other codes it stays null, and
                        // mergeArrays passes ufoGyroCmd through unchanged.
                        if (toyCode.contains("SW")) {
                            Log.i("发送教具一对一连接前", "关闭陀螺仪数据");
                            ledConcentrationCmd = sendToyConcentrationCmd();
                        }
                        byte[] ufoGyroLedConcentrationCmd = mergeArrays(ufoGyroCmd, ledConcentrationCmd);

                        byte[] ledStatusCmd;
                        if (SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1) {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                        } else {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_CLOSE, true);
                        }
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(ledStatusCmd));

                        // The final order is gyro, optional SW frame, LED, UUID and one-to-one
                        // frame, with the leading frame prepended at the end of run().
                        byte[] bytesToyGyroLedStatusUUId = mergeArrays(ufoGyroLedConcentrationCmd, ledStatusCmd);

                        // Returns null when toy_uuid is empty, in which case only the one-to-one
                        // frame follows.
                        byte[] connect_toyUUID = sendToyUUidCmd(toy_uuid, "111111111111");//十二位特征值发送
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(connect_toyUUID));

                        byte[] oneToOne = sendToyOneToOneConnectCmd(toyCode);
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(oneToOne));
                        //加上一对一的指令，组成脑机水舞专注力的指令
                        byte[] connectToyUUID_oneToOne = mergeArrays(connect_toyUUID, oneToOne);
                        toyCmd = mergeArrays(bytesToyGyroLedStatusUUId, connectToyUUID_oneToOne);
                        Log.i(TAG, "OneCmdTimerTask：脑机水舞专注力 " + bleRingOperator.bytesToHex(toyCmd));
                    } else if (SharedPreferencesUtil.getSelectToyType(MyApplication.getInstance()) == 11) {//智脑水舞冥想
                        byte[] ufoGyroCmd;
                        if (toyCode.contains("SW") || toyCode.contains("KL") || toyCode.contains("SC")) {
                            Log.i("发送教具一对一连接前", "关闭陀螺仪数据");
                            ufoGyroCmd = openGyroData(false);
                        } else {
                            Log.i("发送教具一对一连接前", "打开陀螺仪数据");
                            ufoGyroCmd = openGyroData(true);
                        }
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(ufoGyroCmd));
                        byte[] ledConcentrationCmd = null;
                        if (toyCode.contains("SW")) {
                            Log.i("发送教具一对一连接前", "关闭陀螺仪数据");
                            // Same chain as type 1, but the SW-only frame comes from
                            // sendToyMedCmd.
                            ledConcentrationCmd = sendToyMedCmd();
                        }
                        byte[] ufoGyroLedConcentrationCmd = mergeArrays(ufoGyroCmd, ledConcentrationCmd);

                        byte[] ledStatusCmd;
                        if (SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1) {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                        } else {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_CLOSE, true);
                        }
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(ledStatusCmd));

                        byte[] bytesToyGyroLedStatusUUId = mergeArrays(ufoGyroLedConcentrationCmd, ledStatusCmd);

                        byte[] connect_toyUUID = sendToyUUidCmd(toy_uuid, "111111111111");//十二位特征值发送
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(connect_toyUUID));

                        byte[] oneToOne = sendToyOneToOneConnectCmd(toyCode);
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(oneToOne));
                        //加上一对一的指令，组成智脑水舞冥想的指令
                        byte[] connectToyUUID_oneToOne = mergeArrays(connect_toyUUID, oneToOne);
                        toyCmd = mergeArrays(bytesToyGyroLedStatusUUId, connectToyUUID_oneToOne);
                        Log.i(TAG, "OneCmdTimerTask：智脑水舞冥想 " + bleRingOperator.bytesToHex(toyCmd));
                    } else {
                        //脑机和其他教具一对一的指令
                        //先发送陀螺仪指令--->发送UUID ----> 发送一对一指令

                        byte[] ufoGyroCmd;
                        // Unlike types 1 and 11, BM codes also get the gyro-off frame here, and no
                        // SW-only frame is added.
                        if (toyCode.contains("SW") || toyCode.contains("KL") || toyCode.contains("SC") || toyCode.contains("BM")) {
                            Log.i("发送教具一对一连接前", "关闭陀螺仪数据");
                            ufoGyroCmd = openGyroData(false);
                        } else {
                            Log.i("发送教具一对一连接前", "打开陀螺仪数据");
                            ufoGyroCmd = openGyroData(true);
                        }
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(ufoGyroCmd));

                        byte[] ledStatusCmd;
                        if (SharedPreferencesUtil.getLedStatus(MyApplication.getInstance()) == 1) {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_OPEN, true);
                        } else {
                            ledStatusCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPENLED_CMD_SWITCH_CLOSE, true);
                        }
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(ledStatusCmd));

                        byte[] bytesToyGyroLedStatusUUId = mergeArrays(ufoGyroCmd, ledStatusCmd);

                        byte[] connect_toyUUID = sendToyUUidCmd(toy_uuid, "111111111111");//十二位特征值发送
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(connect_toyUUID));

                        byte[] oneToOne = sendToyOneToOneConnectCmd(toyCode);
                        Log.i(TAG, "OneCmdTimerTask： " + bleRingOperator.bytesToHex(oneToOne));
                        //加上一对一的指令，组成脑机与其他教具一对一的指令
                        byte[] connectToyUUID_oneToOne = mergeArrays(connect_toyUUID, oneToOne);

                        toyCmd = mergeArrays(bytesToyGyroLedStatusUUId, connectToyUUID_oneToOne);
                        Log.i(TAG, "OneCmdTimerTask：脑机与其他教具 " + bleRingOperator.bytesToHex(toyCmd));

                    }
                    // Payload is the leading frame followed by toyCmd, sent to the ring device
                    // found by bleName.
                    byte[] bytes2 = mergeArrays(bytes, toyCmd);
                    Log.i(TAG, "OneCmdTimerTask：合并后的指令  " + bleRingOperator.bytesToHex(bytes2));
                    bleRingOperator.sendAllCmdToMcuByRing(bleRingOperator.getRing_Device(bleName), bytes2);
                }
                break;
            case 2:
                reconnectCount++;
                // Runs 1 to 5 resend and run 6 broadcasts, about 5 + 5 * 1000 = 5005 ms after
                // start.
                if (reconnectCount == 6) {
                    Log.i(TAG, "OneCmdTimerTask: 开启脑控命令:超时___" + reconnectCount);
                    MyLog.i(MyApplication.getInstance(), "发送指令test: ", "开启脑控命令:超时___" + reconnectCount);
                    reconnectCount = 0;
                    Intent intent = new Intent("TRAINMAP_START_COTROL_FAIL_ACTION_BROCAST");
                    intent.putExtra("bleName", bleName);
                    intent.putExtra("type", type);
                    MyApplication.getInstance().sendBroadcast(intent);
                } else {
                    Log.i(TAG, "OneCmdTimerTask:  继续开启脑控命令:" + bleName + "___" + reconnectCount);
                    bleRingOperator.sendCmdToMcuByRing(bleRingOperator.getRing_Device(bleName), bleRingOperator.HEAD, bleRingOperator.Ring_CMD, false);
                }
                break;
            default:
                break;
        }
        // Posted on every path, including after a timeout broadcast and for an unknown cmdType.
        // The counter restarts, so resends and broadcasts keep cycling until stop() is called.
        postDelayed(this, DELAY);
    }

    /**
     * 打开或关闭陀螺仪数据
     */
    public byte[] openGyroData(boolean isOpenGyroData) {
        // Chooses between the two framed gyro constants; the frame is returned, not sent.
        byte[] ufoGyroCmd;
        if (isOpenGyroData) {
            ufoGyroCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPEN_CMD_GYRO_OPEN, true);
        } else {
            ufoGyroCmd = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, bleRingOperator.OPEN_CMD_GYRO_CLOSE, true);
        }

        return ufoGyroCmd;
    }

    /**
     * 发送十二位uuid的特征值
     *
     * @param toy_uuid
     * @param data
     */
    private byte[] sendToyUUidCmd(String toy_uuid, String data) {
        // Builds a 13-byte body and frames it. Bytes 0 and 1 are fixed, bytes 2 to 6 come from
        // toy_uuid read as hex pairs, bytes 7 to 11 come from data, and byte 12 is a fixed end
        // byte.
        Log.i(TAG, "TimerTask sendToyUUidCmd: " + toy_uuid);

        if (!TextUtils.isEmpty(toy_uuid)) {
            //13字节，最后加上结束位0x8E
            byte[] dataCmd = new byte[13];

            dataCmd[0] = 0x03;
            dataCmd[1] = (byte) 0xFF;
            List<Integer> uuidData = new ArrayList<>();
            // toy_uuid is read two hex digits at a time. Ten digits fill slots 2 to 6. An odd
            // length throws StringIndexOutOfBoundsException, and a non-hex digit throws
            // NumberFormatException.
            for (int i = 0; i < toy_uuid.length(); i += 2) {
                uuidData.add(Integer.parseInt(toy_uuid.substring(i, i + 2), 16));
            }
            for (int i = 0; i < toy_uuid.length() / 2; i++) {
                // Masking then casting keeps the low eight bits, so a parsed 0xAB is stored as
                // byte -85.
                dataCmd[i + 2] = (byte) (uuidData.get(i) & 0xFF);
            }
            //移除数组中某一位
            int index = 4;
            // Removing the pair at index 4 turns the twelve-digit "111111111111" into ten digits,
            // so that exactly five bytes of 0x11 fill slots 7 to 11.
            String data22 = BleTools.removeItemFromStrArr(data, index);
            List<Integer> uuidData2 = new ArrayList<>();
            for (int i = 0; i < data22.length(); i += 2) {
                uuidData2.add(Integer.parseInt(data22.substring(i, i + 2), 16));
            }
            //数值补充完全
            for (int i = 0; i < data22.length() / 2; i++) {
                dataCmd[i + 7] = (byte) (uuidData2.get(i) & 0xFF);
            }
            // Written after both loops, so the end byte is never overwritten.
            dataCmd[12] = (byte) (0X8E & 0xFF);
            Log.i("Response1", "cmd::: " + bleRingOperator.bytesToHex(dataCmd));
            byte[] dataCmdSend = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, dataCmd, true);
            return dataCmdSend;
        } else {
            return null;
        }

    }

    /**
     * 发送教具与教具一对一连接的指令
     *
     * @param toyCode1
     */
    private byte[] sendToyOneToOneConnectCmd(String toyCode1) {
        // SW_CMD is also the default when no code matches. The first match in this order wins, so
        // a code containing both SW and KL gets SW_CMD.
        byte[] openledData = BleRingOperator.SW_CMD;
        if (toyCode1.contains("SW")) {
            openledData = BleRingOperator.SW_CMD;
        } else if (toyCode1.contains("SC")) {
            openledData = BleRingOperator.SC_CMD;
        } else if (toyCode1.contains("SU")) {
            openledData = BleRingOperator.SUV_CMD;
        } else if (toyCode1.contains("UF")) {
            openledData = BleRingOperator.UFO_CMD;
        } else if (toyCode1.contains("PP")) {
            openledData = BleRingOperator.PP_CMD;
        } else if (toyCode1.contains("KL")) {
            openledData = BleRingOperator.KL_CMD;
        } else if (toyCode1.contains("JM")) {
            openledData = BleRingOperator.JM_CMD;
        } else if (toyCode1.contains("QM")) {
            openledData = BleRingOperator.QM_JM_CMD;
        } else if (toyCode1.contains("ZQ")) {
            openledData = BleRingOperator.ZQ_CMD;
        } else if (toyCode1.contains("BM")) {
            openledData = BleRingOperator.BM_CMD;
        } else if (toyCode1.contains("WJ")) {
            openledData = BleRingOperator.WJ_CMD;
        }
        byte[] bytesToyOneToOne = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, openledData, true);
        return bytesToyOneToOne;
    }

    /**
     * 发送水舞专注力的指令
     */
    private byte[] sendToyConcentrationCmd() {

        byte[] openledData = BleRingOperator.SWZHUANZHULI_CMD;
        // Framed with false, unlike the one-to-one toy frame.
        byte[] bytesToyOneToOne = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, openledData, false);
        return bytesToyOneToOne;
    }

    /**
     * 发送水舞冥想的指令
     */
    private byte[] sendToyMedCmd() {

        byte[] openledData = BleRingOperator.SWMINXIANG_CMD;
        byte[] bytesToyOneToOne = bleRingOperator.getOneCmdData(bleRingOperator.HEAD, openledData, false);
        return bytesToyOneToOne;
    }

    /**
     * 合并两个byte数组的方法，为null的数组视为空
     *
     * @param array1
     * @param array2
     * @return
     */
    public byte[] mergeArrays(byte[] array1, byte[] array2) {
        // When one input is null, the other array itself is returned without copying. Both null
        // returns null, and the caller's next merge then treats that result as empty.
        if (array1 == null) {
            return array2;
        }
        if (array2 == null) {
            return array1;
        }
        byte[] result = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }
}
