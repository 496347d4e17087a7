/*
 * Repeats a ring command over BLE on a timer until stop() is called, and broadcasts an intent once
 * a command type's tick limit is reached. start() clears any pending tick, records the device name
 * and command type, and posts itself after 100 ms. Each run() bumps reconnectCount, then either
 * resends the command through the BleRingOperator singleton or broadcasts, and always reposts
 * itself after DELAY. The class is its own Handler and Runnable, so posting and removing both
 * target the same object.
 */
package com.caltabex.pad.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.caltabex.pad.MyApplication;

public class OverTimerTask extends Handler implements Runnable{
    private final static String TAG = "OverTimerTask";
    private Context context;
    private String bleName;
    private BleRingOperator operator;
    //默认发送关闭数据
    private int cmdType = 13;
    /**
     * Tick interval in ms; start() resets it to 1000 and no other code here changes it.
     */
    private long DELAY = 1000;
    private int reconnectCount = 0;


    public OverTimerTask(Context context) {
        this.context = context;
        operator = BleRingOperator.getInstance(context);
    }

    public void start(int cmdType, String bleName) {
        stop();
        this.bleName = bleName;
        this.cmdType = cmdType;
        DELAY = 1000;
        //先停100ms
        postDelayed(this, 100);
    }

    public void stop() {
        reconnectCount = 0;
        this.removeCallbacks(this);
    }


    /**
     * Types 13 and 14 resend on ticks 1 and 2 and broadcast on tick 3; type 15 resends on ticks 1
     * to 3 and broadcasts on tick 4. The counter is then zeroed, so for type 13 without stop()
     * ticks 4 and 5 resend and tick 6 broadcasts again.
     */
    @Override
    public void run() {
        switch (cmdType) {
            case 13:
                ++reconnectCount;
                if(reconnectCount == 3) {
                    Log.i(TAG, "OverTimerTask:  关闭数据帧:超时___" + reconnectCount);
                    reconnectCount = 0;
                    Intent intent = new Intent("TRAINMAP_CLOSE_ALL_DATA_FAIL_ACTION_BROCAST");
                    intent.putExtra("bleName", bleName);
                    MyApplication.getInstance().sendBroadcast(intent);
                }else {
                    Log.i(TAG, "OverTimerTask:  继续关闭数据帧:" + bleName + "___" + reconnectCount);
                    operator.sendCmdToMcuByRing(operator.getRing_Device(bleName), BleRingOperator.HEAD, BleRingOperator.Ring_CMD_CLOSE_ALL_DATA, false);
                }
                break;

            case 14:
                ++reconnectCount;
                if(reconnectCount == 3) {
                    Log.i(TAG, "OverTimerTask:  关闭脑控:超时___" + reconnectCount);
                    reconnectCount = 0;
                    Intent intent = new Intent("TRAINMAP_CLOSE_COTROL_FAIL_ACTION_BROCAST");
                    intent.putExtra("bleName", bleName);
                    MyApplication.getInstance().sendBroadcast(intent);
                }else {
                    Log.i(TAG, "OverTimerTask:  继续关闭脑控:" + bleName + "___" + reconnectCount);
                    operator.sendCmdToMcuByRing(operator.getRing_Device(bleName), BleRingOperator.HEAD, BleRingOperator.Ring_CMD_CLOSE, false);
                }
                break;

            case 15:
                ++reconnectCount;
                if(reconnectCount == 4) {
                    Log.i(TAG, "OverTimerTask:  暂停脑控:超时___" + reconnectCount);
                    reconnectCount = 0;
                    Intent intent = new Intent("TRAINMAP_PAUSE_RING_RESPONSE_ACTION_BROCAST");
                    intent.putExtra("bleName", bleName);
                    MyApplication.getInstance().sendBroadcast(intent);
                }else {
                    Log.i(TAG, "OverTimerTask:  继续暂停脑控:" + bleName + "___" + reconnectCount);
                    operator.sendCmdToMcuByRing(operator.getRing_Device(bleName), BleRingOperator.HEAD, BleRingOperator.Ring_CMD_PAUSE, false);
                }
                break;

            default:
                break;
        }

        // Posted for every type, including the default case, so only stop() ends the loop.
        postDelayed(this, DELAY);
    }
}
