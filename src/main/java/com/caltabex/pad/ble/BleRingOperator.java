/*
 * Wraps the FastBle BleManager to scan for, connect to and exchange framed commands with BLE
 * peripherals. Each library callback is forwarded to one registered BleConnectDetail listener,
 * tagged with the type number the caller passed in. Connected devices are kept by name in a static
 * map. checkChar or firewareCheckChar then finds the supported service and stores its notify and
 * write UUID strings in static fields, which writeData, writeDevice and the disconnect helpers
 * read later. Outgoing commands are built as a two-byte head, a body and an optional inverted-sum
 * checksum.
 */
package com.caltabex.pad.ble;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.caltabex.pad.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Most of its state is static, so every instance shares the device map, UUID strings,
 * characteristics and context. Creating an instance through the public constructor replaces the
 * stored context for all of them.
 */
public class BleRingOperator {
    private static final String TAG = "BleRingOperator";
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static BleRingOperator bleRingOperator;
    /**
     * Reset to null at the start of each characteristic check and filled while it runs. They only
     * decide that check's boolean result.
     */
    private static BluetoothGattCharacteristic Notify_Char;
    private static BluetoothGattCharacteristic Write_Char;
    /**
     * Candidate UUIDs are compared against UUID.toString(), which yields lower-case text, so these
     * constants must stay lower-case to ever match.
     */
    public static String Notify_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String Notify_UUID1 = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public static String Notify_UUID2 = "6e400005-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String SIGN_WAVE_DATA = "0418";
    public static String Service_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String Service_UUID1 = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public static String Write_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String Write_UUID1 = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Set by the constructor and not read by any shown method.
     */
    private static Context context;
    /**
     * Keyed by device name. setRingDeviceHashMap ignores null devices and empty names, so it never
     * stores them.
     */
    public static ConcurrentHashMap<String, BleDevice> deviceHashMap = new ConcurrentHashMap<>();
    /**
     * These are the UUIDs in active use. They start as the fff0 family and are overwritten by
     * checkChar or firewareCheckChar whenever a matching service or characteristic is found. They
     * are not reset when a later check finds nothing.
     */
    public static String ServiceUUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String NotifyUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * Stays empty until a characteristic equal to Notify_UUID2 is found, and then keeps that
     * value.
     */
    public static String NotifyUUID1 = "";
    public static String WriteUUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    /**
     * writeDevice sends only when this field is non-null. The local variables with the same name
     * in the check methods shadow it and leave it unchanged.
     */
    public static BluetoothGatt mBluetoothGatt;
    /**
     * Used as the two-byte head by the command helpers, placed before the body and the optional
     * checksum.
     */
    public static final byte[] HEAD = new byte[]{(byte) 0xAA, (byte) 0xCC};
    /**
     * Six-byte bodies such as Get_Toy_CMD and Ring_CMD_CLOSE are sent here with needCheckSum
     * false. Five-byte bodies such as DISCONNECTRing_CMD, OPENLED_CMD_SWITCH_OPEN and the gyro
     * commands are sent with a checksum appended.
     */
    public static final byte[] GetMac_CMD = {0x03, 0x00, 0x00, 0x00, (byte) 0x86, 0x76};//获取蓝牙mac地址
    public static final byte[] Ring_CMD_PAUSE = new byte[]{0x03, 0x00, 0x00, 0x00, (byte) 0x08, (byte) 0xF4};//暂停
    public static final byte[] OPEN_DATA_CMD = new byte[]{0x03, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFD};//开启数据
    public static final byte[] Get_Toy_CMD = new byte[]{(byte) 0x03, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x8A, (byte) 0x72};//获取toy功率
    public static final byte[] SWZHUANZHULI_CMD = new byte[]{(byte) 0x03, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x24, (byte) 0xD8};//停留获取自转角速度
    public static final byte[] SWMINXIANG_CMD = new byte[]{(byte) 0x03, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) 0x24, (byte) 0xD7};//停留获取敏向角速度

    public static final byte[] SW_CMD = new byte[]{0x03, 0x00, 0x01, 0x02, 0x0A};//手腕摇
    public static final byte[] KL_CMD = new byte[]{0x03, 0x00, 0x02, 0x02, 0x0A};//开炉
    public static final byte[] SC_CMD = new byte[]{0x03, 0x00, 0x04, 0x02, 0x0A};//搜刮
    public static final byte[] PP_CMD = new byte[]{0x03, 0x00, 0x05, 0x02, 0x0A};//劈砍
    public static final byte[] SUV_CMD = new byte[]{0x03, 0x00, 0x06, 0x02, 0x0A};//涡轮摇
    public static final byte[] UFO_CMD = new byte[]{0x03, 0x00, 0x09, 0x02, 0x0A};//回旋
    public static final byte[] JM_CMD = new byte[]{0x03, 0x00, 0x12, 0x02, 0x0A};//静默
    public static final byte[] QM_JM_CMD = new byte[]{0x03, 0x00, 0x13, 0x02, 0x0A};//强敏轻敏
    public static final byte[] ZQ_CMD = new byte[]{0x03, 0x00, 0x14, 0x02, 0x0A};//摘取
    public static final byte[] WJ_CMD = new byte[]{0x03, 0x00, 0x15, 0x02, 0x0A};//挖矿
    public static final byte[] BM_CMD = new byte[]{0x03, 0x00, 0x16, 0x02, 0x0A};//变模
    public static final byte[] MED_CMD = new byte[]{0x03, 0x00, (byte) 0x80, 0x02, 0x0A};//测试中值
    public static final byte[] Concentration_CMD = new byte[]{0x03, 0x00, (byte) 0x90, 0x02, 0x0A};//测试场强
    public static final byte[] RECONNECT_TOY_CMD = new byte[]{0x03, 0x00, 0x01, 0x14, (byte) 0xD0};//重新连接设备

    public static final byte[] Ring_CMD = new byte[]{0x03, 0x00, 0x00, 0x00, 0x07, (byte) 0xF5};//暂停
    public static final byte[] Ring_CMD_CLOSE_ALL_DATA = new byte[]{0x03, 0x00, 0x00, 0x00, 0x00, (byte) 0xFC};//关闭所有数据
    public static final byte[] Ring_CMD_CLOSE = new byte[]{0x03, 0x00, 0x00, 0x00, 0x09, (byte) 0xF3};//暂停,停止
    /**
     * Sent by sendCmdDisConnect with a checksum, giving a frame of 2 + 5 + 1 = 8 bytes.
     */
    public static final byte[] DISCONNECTRing_CMD = new byte[]{0x03, 0x00, 0x00, 0x00, 0x31};//设置主板阻尼30s自动关机
    public static final byte[] OPENLED_CMD_SWITCH_OPEN = new byte[]{0x03, 0x00, 0x00, 0x01, (byte) 0xEC};//开关灯，点击开启
    public static final byte[] OPENLED_CMD_SWITCH_CLOSE = new byte[]{0x03, 0x00, 0x00, 0x00, (byte) 0xEC};//开关灯，点击关闭

    /**
     * Chosen by openGyroData from its boolean argument.
     */
    public static final byte[] OPEN_CMD_GYRO_OPEN = new byte[]{0x03, 0x00, 0x00, 0x00, 0x34};//开启陀螺仪
    public static final byte[] OPEN_CMD_GYRO_CLOSE = new byte[]{0x03, 0x00, 0x00, 0x01, 0x34};//关闭陀螺仪

    public static final byte[] OPENLED_AUDIO_SWITCH_OPEN = new byte[]{0x03, 0x00, 0x00, 0x01, (byte) 0xEF};//灯是否需要随播放音频灯开关命令，点击开启
    public static final byte[] OPENLED_AUDIO_SWITCH_CLOSE = new byte[]{0x03, 0x00, 0x00, 0x00, (byte) 0xEF};//灯是否需要随播放音频灯开关命令，点击关闭

    public static volatile boolean isBaby = true;
    private BleConnectDetail connectListener;
    /**
     * Keyed by MAC address. Entries are written only by setDataToMap.
     */
    public static volatile ConcurrentHashMap<String, Boolean> haveDataMap = new ConcurrentHashMap<>();
    public static int spitDataLen = 16;

    /**
     * Double-checked creation. mContext is stored only when this call creates the instance; later
     * calls ignore their argument.
     */
    public static BleRingOperator getInstance(Context mContext) {
        if (bleRingOperator == null) {
            synchronized (BleRingOperator.class) {
                if (bleRingOperator == null) {
                    bleRingOperator = new BleRingOperator(mContext);
                }
            }
        }
        return bleRingOperator;
    }

    /**
     * Writes the static context, which affects every instance.
     */
    public BleRingOperator(Context mContext) {
        BleRingOperator.context = mContext;
    }

    /**
     * Null or empty addresses are ignored, so they never become keys.
     */
    public static void setDataToMap(String macAddress, boolean hasData) {
        if (!TextUtils.isEmpty(macAddress)) {
            Log.i(TAG, "\u539f\u59cb\u6570\u636e\u5e27: \u8bbe\u7f6e" + macAddress + "___" + hasData);
            haveDataMap.put(macAddress, hasData);
        }
    }

    /**
     * For a non-empty address, setDataToMap must already have stored an entry, because the stored
     * Boolean is unboxed into a primitive. An empty or null address returns false without a
     * lookup.
     */
    public static boolean getDataByMap(String macAddress) {
        boolean b;
        if (!TextUtils.isEmpty(macAddress)) {
            Log.i(TAG, "\u539f\u59cb\u6570\u636e\u5e27: \u83b7\u53d6" + macAddress);
            b = haveDataMap.get(macAddress);
        } else {
            b = false;
            Log.i(TAG, "\u539f\u59cb\u6570\u636e\u5e27: \u9ed8\u8ba4\u4e3atrue");
        }
        return b;
    }

    /**
     * Queues the write through BleManager using the current static ServiceUUID and WriteUUID. The
     * listener's sendLog sees the bytes before the write is queued. The write success and failure
     * callbacks are both empty, so the outcome of the write is not passed on.
     */
    public void writeData(BleDevice bleDevice, byte[] bArr) {
        Log.i(TAG, "TimerTask:\u53d1\u9001\u6570\u636e " + bytesToHex(bArr));
        if (connectListener != null) {
            connectListener.sendLog(bleDevice, bArr);
        }
        BleManager.getInstance().write(
                bleDevice,
                ServiceUUID,
                WriteUUID,
                bArr,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, final byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                    }
                });
    }


    /**
     * 初始化蓝牙
     */
    public void initBle(Application application, int reconnectCount) {
        // Must run before any other BleManager call here. The chain sets the reconnect count given
        // by the caller with a 5000 ms gap between attempts, a 20000 ms connect timeout, at most
        // 14 simultaneous connections and a 5000 ms timeout per operation.
        BleManager.getInstance().init(application);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(reconnectCount, 5000)
                .setConnectOverTime(20000)
                .setMaxConnectCount(14)
                .setOperateTimeout(5000);
    }

    /**
     * Replaces any device already stored under the same name.
     */
    public void setRingDeviceHashMap(String deviceName, BleDevice bleDevice) {
        if (bleDevice != null && !TextUtils.isEmpty(deviceName)) {
            deviceHashMap.put(deviceName, bleDevice);
        }
    }

    /**
     * Returns null for an empty name or an unknown name, and every command helper that uses it
     * checks for null before sending.
     */
    public BleDevice getRing_Device(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceHashMap.get(deviceName);
        } else {
            return null;
        }
    }

    public int getHashMapCount() {
        return deviceHashMap.size();
    }

    /**
     * Clears only this class's name map. Connections are not closed.
     */
    public void setAllDeviceNull() {
        if (deviceHashMap != null) {
            deviceHashMap.clear();
        }
    }

    /**
     * Removes the entry whose key equals deviceName. A null name matches nothing, because
     * ConcurrentHashMap never holds null keys. Its iterator allows remove() during the loop.
     */
    public void setOneDeviceNull(String deviceName) {
        Iterator<Map.Entry<String, BleDevice>> iterator = deviceHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey().equals(deviceName)) {
                Log.i(TAG, "onDisConnected \u79fb\u9664map: " + deviceName);
                iterator.remove();
            }
        }
    }

    /**
     * 扫描
     */
    public void setBleDeviceScan(int type) {
        if (connectListener == null) {
            Log.i(TAG, "TimerTask setBleDeviceScan: connectListener == null");
        } else {
            Log.i(TAG, "TimerTask setBleDeviceScan: \u4e0d\u4e3a\u7a7a");
        }
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (connectListener != null) {
                    Log.i(TAG, "TimerTask onScanStarted: ");
                    connectListener.onScanStarted(success, type);
                } else {
                    Log.i(TAG, "\u7a7a\u7684");
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                if (connectListener != null) {
                    Log.i(TAG, "TimerTask onLeScan: ");
                    connectListener.onLeScan(bleDevice, type);
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                if (connectListener != null) {
                    Log.i(TAG, "TimerTask onScanning: ");
                    connectListener.onScanning(result, type);
                } else {
                    Log.i(TAG, "TimerTask onScanning: connectListener\u4e3a\u7a7a");
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (connectListener != null) {
                    Log.i(TAG, "TimerTask onScanFinished: ");
                    connectListener.onScanFinished(scanResultList, type);
                }
            }
        });
    }

    /**
     * 连接设备
     *
     * @param bleDevice
     */
    public void setBleDeviceServiceAndConnect(final BleDevice bleDevice, int type) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                Log.i(TAG, "TimerTask onConnectionStateChange: " + status + "__" + newState);
            }

            @Override
            public void onStartConnect() {
                if (connectListener != null) {
                    connectListener.onStartConnect(type);
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.i("TimerTask ringoperator", "onConnectFail: ");
                if (connectListener != null) {
                    connectListener.onConnectFail(bleDevice, type, exception);
                }
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, final BluetoothGatt gatt, final int status) {
                Log.i("TimerTask ringoperator", "onConnectSuccess: ");
                // If the 240 request fails while no listener is registered, no 224 retry is made
                // and nothing is reported.
                BleManager.getInstance().setMtu(bleDevice, 240, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        Log.i(TAG, "\u56fa\u4ef6 OneCmdTimerTask setMtu: \u8bbe\u7f6e\u5931\u8d25");
                        if (connectListener != null) {
                            BleManager.getInstance().setMtu(bleDevice, 224, new BleMtuChangedCallback() {
                                @Override
                                public void onSetMTUFailure(BleException exception) {
                                    Log.i(TAG, "\u56fa\u4ef6 OneCmdTimerTask setMtu: \u8bbe\u7f6e\u5931\u8d25");
                                    if (connectListener != null) {
                                        connectListener.onConnectSuccess(bleDevice, type, gatt, status);
                                    }
                                }

                                @Override
                                public void onMtuChanged(int mtu) {
                                    Log.i(TAG, "\u56fa\u4ef6 OneCmdTimerTask setMtu: \u8bbe\u7f6e\u6210\u529f mtu\u503c " + mtu);
                                    if (connectListener != null) {
                                        connectListener.onConnectSuccess(bleDevice, type, gatt, status);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        Log.i(TAG, "\u56fa\u4ef6 OneCmdTimerTask setMtu: \u8bbe\u7f6e\u6210\u529f mtu\u503c " + mtu);
                        if (connectListener != null) {
                            connectListener.onConnectSuccess(bleDevice, type, gatt, status);
                        }
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (connectListener != null) {
                    connectListener.onDisConnected(isActiveDisConnected, type, bleDevice, gatt, status);
                }
            }
        });
    }


    /**
     * Same flow as setBleDeviceServiceAndConnect, but it connects by MAC string. An MTU failure
     * here is reported through onConnectFail with no second MTU attempt.
     */
    public void setBleDeviceServiceAndConnectByMac(String mac, int type) {
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                Log.i(TAG, "\u91cd\u65b0\u8fde\u63a5 onConnectionStateChange: " + status + "__" + newState);
            }

            @Override
            public void onStartConnect() {
                if (connectListener != null) {
                    connectListener.onStartConnect(type);
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.i("onClicddk", "onConnectFail: ");
                if (connectListener != null) {
                    connectListener.onConnectFail(bleDevice, type, exception);
                }
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, final BluetoothGatt gatt, final int status) {
                BleManager.getInstance().setMtu(bleDevice, 240, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        // The MTU BleException is passed on as the connect failure reason.
                        Log.i(TAG, "\u56fa\u4ef6 OneCmdTimerTask setMtu: \u8bbe\u7f6e\u5931\u8d25");
                        if (connectListener != null) {
                            connectListener.onConnectFail(bleDevice, type, exception);
                        }
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        Log.i(TAG, "\u56fa\u4ef6 OneCmdTimerTask setMtu: \u8bbe\u7f6e\u6210\u529f mtu\u503c " + mtu);
                        if (connectListener != null) {
                            connectListener.onConnectSuccess(bleDevice, type, gatt, status);
                        }
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (connectListener != null) {
                    connectListener.onDisConnected(isActiveDisConnected, type, bleDevice, gatt, status);
                }
            }
        });
    }

    /**
     * 停止接收数据
     *
     * @param bleDevice
     */
    public void closeNotify(BleDevice bleDevice, String serviceUUID, String notifyUUID) {
        Log.i("connecting", "closeNotify: ");
        BleManager.getInstance().stopNotify(bleDevice, serviceUUID, notifyUUID);
    }

    /**
     * 接收数据
     *
     * @param ring_Device
     * @param bleService
     * @param notifyChar
     */
    public void setBleDeviceNotify(final BleDevice ring_Device, String bleService, String notifyChar, int type) {
        BleManager.getInstance().notify(
                ring_Device,
                bleService,
                notifyChar,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        if (connectListener != null) {
                            connectListener.onNotifySuccess(ring_Device, type);
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        if (connectListener != null) {
                            Log.i("connecting", "Ringoperator onNotifyFailure: ");
                            connectListener.onNotifyFailure(exception, type);
                        } else {
                            Log.i("connecting", "Ringoperator onNotifyFailure: notifyResponse==null");
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] datas) {
                        if (connectListener != null) {
                            connectListener.onCharacteristicChanged(ring_Device, datas, type);
                        } else {
                            Log.i("connecting", "Ringoperator onCharacteristicChanged: notifyResponse==null");
                        }
                    }
                });
    }

    /**
     * Lower-case hex with two digits per byte. For example, (byte) 0xAA is -86, plus 256 gives
     * 170, which becomes "aa". A value of 3 is below 16, so a 0 is added first to give "03".
     */
    public String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so negative values are shifted into 0..255 before the hex
            // conversion.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append(0);
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * 设置扫描规则
     */
    public void setScanRule(String name) {
        Log.i("HpBleFragment", "setScanRule: " + name);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(10000)              // 扫描超时时间
                .setAutoConnect(false)              // 连接时的autoConnect参数
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Nothing is sent when the name is empty or not in the device map. The body goes out after
     * HEAD with no checksum.
     */
    public void getToyPower(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            BleDevice bleDevice = getRing_Device(deviceName);
            if (bleDevice != null) {
                sendCmdToMcuByRing(bleDevice, HEAD, Get_Toy_CMD, false);
            }
        }
    }

    /**
     * The device is looked up again for the send. A name missing from the map returns before
     * anything is built.
     */
    public void openLedCmd(String deviceName) {
        Log.i(TAG, "TimerTask \u53d1\u9001 \u91cd\u65b0\u6253\u5f00led\u706f\u6307\u4ee4");
        if (getRing_Device(deviceName) == null) {
            return;
        }
        sendCmdToMcuByRing(getRing_Device(deviceName), HEAD, OPENLED_CMD_SWITCH_OPEN, true);
    }

    /**
     * Builds one firmware-update frame: head, a five-byte header (0x03, 0x31, the low and high
     * byte of packageNumber - 1, the data length), the data, then a checksum over the header and
     * data but not the head. It is written in one piece through writeDevice and is not split into
     * 20-byte chunks.
     */
    public void updateMCUByyuansheng(BleDevice bleDevice, byte[] head, int packageNumber, byte[] data) {
        if (bleDevice == null) {
            Log.i(TAG, "\u56fa\u4ef6 sendCmdToMcuByRing: bleDevice == null");
            return;
        }
        // packageNumber is one-based and is stored as a little-endian index. For example,
        // packageNumber 300 gives value 299, so the low byte is 299 % 256 = 43 and the high byte
        // is 299 / 256 = 1.
        int value = (packageNumber - 1);
        // The length byte holds data.length cast to a byte, so it is exact only for data of at
        // most 255 bytes.
        byte[] PacketNumberByte = {(byte) 0x03, (byte) 0x31, (byte) (value % 256), (byte) (value / 256), (byte) data.length};
        byte commandLen = (byte) (PacketNumberByte.length);
        // The total is 2 + 5 + data.length + 1, matching the head, the header, the data and the
        // checksum written below.
        byte[] commandByte = new byte[commandLen + data.length + 2 + 1];
        commandByte[0] = head[0];
        commandByte[1] = head[1];
        int i = 2;
        commandByte[i++] = PacketNumberByte[0];
        commandByte[i++] = PacketNumberByte[1];
        commandByte[i++] = PacketNumberByte[2];
        commandByte[i++] = PacketNumberByte[3];
        commandByte[i++] = PacketNumberByte[4];
        System.arraycopy(data, 0, commandByte, i, data.length);
        i += data.length;
        commandByte[i++] = cmdCheckSumMerge(PacketNumberByte, data);
        Log.i(TAG, "\u53d1\u9001\u56fa\u4ef6\u5347\u7ea7\u7684\u6570\u636e sendCommand: " + commandByte.length + "___" + bytesToHex(commandByte));
        writeDevice(bleDevice, commandByte);
    }


    /**
     * 检查设备的服务与特征值
     */
    public boolean checkChar(final String deviceName) {
        boolean flag = false;
        Notify_Char = null;
        Write_Char = null;
        final BleDevice bleDevice = getRing_Device(deviceName);
        if (bleDevice == null) {
            Log.i(TAG, "checkChar: bleDevice==null");
            return flag;
        }
        // This local shadows the static mBluetoothGatt, which this method does not touch.
        BluetoothGatt mBluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        if (mBluetoothGatt == null) {
            Log.i(TAG, "checkChar: gatt\u4e3a\u7a7a");
            return flag;
        } else {
            Log.i(TAG, "checkChar: gatt\u4e0d\u4e3a\u7a7a");
        }
        if (mBluetoothGatt.getServices() == null) {
            Log.i(TAG, "checkChar: \u670d\u52a1\u4e3a\u7a7a");
            return flag;
        }
        for (final BluetoothGattService bluetoothGattService : mBluetoothGatt.getServices()) {
            if (bluetoothGattService.getUuid().toString().equals(Service_UUID) || bluetoothGattService.getUuid().toString().equals(Service_UUID1)) {
                setServiceUUID(bluetoothGattService.getUuid().toString());
                Log.i(TAG, "HpBleFragment checkChar: " + bluetoothGattService.getUuid().toString());
                for (final BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                    Log.i(TAG, "HpBleFragment checkChar.getUuid():" + bluetoothGattCharacteristic.getUuid().toString());
                    // Both notify variants assign Notify_Char, so when a service has both, the one
                    // listed later wins. NotifyUUID and NotifyUUID1 are each set only for their
                    // own match.
                    if (bluetoothGattCharacteristic.getUuid().toString().equals(Notify_UUID) || bluetoothGattCharacteristic.getUuid().toString().equals(Notify_UUID1)) {
                        Log.i(TAG, "HpBleFragment:checkChar tzhi 11_" + bluetoothGattCharacteristic.getUuid().toString() + "__" + bluetoothGattService.getUuid().toString());
                        setNotifyUUID(bluetoothGattCharacteristic.getUuid().toString());
                        Notify_Char = bluetoothGattCharacteristic;
                    } else if (bluetoothGattCharacteristic.getUuid().toString().equals(Notify_UUID2)) {
                        Log.i(TAG, "HpBleFragment:checkChar tzhi 22_" + bluetoothGattCharacteristic.getUuid().toString() + "__" + bluetoothGattService.getUuid().toString());
                        setNotifyUUID1(bluetoothGattCharacteristic.getUuid().toString());
                        Notify_Char = bluetoothGattCharacteristic;
                    } else if (bluetoothGattCharacteristic.getUuid().toString().equals(Write_UUID) || bluetoothGattCharacteristic.getUuid().toString().equals(Write_UUID1)) {
                        setWriteUUID(bluetoothGattCharacteristic.getUuid().toString());
                        Log.i(TAG, "HpBleFragment:checkChar tzhi 33_" + bluetoothGattCharacteristic.getUuid().toString());
                        Write_Char = bluetoothGattCharacteristic;
                    }
                }
                break;
            }
        }
        // Notify_Char and Write_Char are static and are cleared at the start of each call. The
        // result is true only when both were found on this device.
        if (Notify_Char != null && Write_Char != null) {
            flag = true;
        }
        return flag;
    }

    /**
     * 检查设备的服务与特征值
     */
    public boolean firewareCheckChar(BleDevice bleDevice) {
        boolean flag = false;
        Notify_Char = null;
        Write_Char = null;
        if (bleDevice == null) {
            Log.i(TAG, "checkChar: bleDevice==null");
            return flag;
        }
        BluetoothGatt mBluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        if (mBluetoothGatt == null) {
            Log.i(TAG, "checkChar: gatt\u4e3a\u7a7a");
            return flag;
        } else {
            Log.i(TAG, "checkChar: gatt\u4e0d\u4e3a\u7a7a");
        }
        if (mBluetoothGatt.getServices() == null) {
            Log.i(TAG, "checkChar: \u670d\u52a1\u4e3a\u7a7a");
            return flag;
        }
        for (final BluetoothGattService bluetoothGattService : mBluetoothGatt.getServices()) {
            if (bluetoothGattService.getUuid().toString().equals(Service_UUID) || bluetoothGattService.getUuid().toString().equals(Service_UUID1)) {
                setServiceUUID(bluetoothGattService.getUuid().toString());
                Log.i(TAG, "HpBleFragment checkChar: " + bluetoothGattService.getUuid().toString());
                for (final BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {
                    Log.i(TAG, "HpBleFragment checkChar.getUuid():" + bluetoothGattCharacteristic.getUuid().toString());
                    if (bluetoothGattCharacteristic.getUuid().toString().equals(Notify_UUID) || bluetoothGattCharacteristic.getUuid().toString().equals(Notify_UUID1)) {
                        Log.i(TAG, "HpBleFragment:checkChar tzhi 11_" + bluetoothGattCharacteristic.getUuid().toString() + "__" + bluetoothGattService.getUuid().toString());
                        setNotifyUUID(bluetoothGattCharacteristic.getUuid().toString());
                        Notify_Char = bluetoothGattCharacteristic;
                    } else if (bluetoothGattCharacteristic.getUuid().toString().equals(Notify_UUID2)) {
                        Log.i(TAG, "HpBleFragment:checkChar tzhi 22_" + bluetoothGattCharacteristic.getUuid().toString() + "__" + bluetoothGattService.getUuid().toString());
                        setNotifyUUID1(bluetoothGattCharacteristic.getUuid().toString());
                        Notify_Char = bluetoothGattCharacteristic;
                    } else if (bluetoothGattCharacteristic.getUuid().toString().equals(Write_UUID) || bluetoothGattCharacteristic.getUuid().toString().equals(Write_UUID1)) {
                        setWriteUUID(bluetoothGattCharacteristic.getUuid().toString());
                        Log.i(TAG, "HpBleFragment:checkChar tzhi 33_" + bluetoothGattCharacteristic.getUuid().toString());
                        Write_Char = bluetoothGattCharacteristic;
                    }
                }
                break;
            }
        }
        if (Notify_Char != null && Write_Char != null) {
            flag = true;
        }
        return flag;
    }

    /**
     * Adds the bytes as signed values, keeps the low eight bits and inverts them. Signed addition
     * leaves the same low byte as unsigned addition would. For example, {0x01, 0x02} sums to 3,
     * which inverts to 0xFC. data must not be null.
     */
    public byte cmdCheckSum(byte[] bytes) {
        //sum校验
        Log.i(TAG, "cmdCheckSum: " + HexUtil.formatHexString(bytes));
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            sum += bytes[i];
        }
        byte temp = (byte) (sum & 0xff);
        byte checksum = (byte) (~temp & 0xff);
        Log.i(TAG, "cmdCheckSum: " + (checksum & 0xFF));
        return checksum;
    }

    /**
     * Same checksum taken over bytes1 followed by bytes2, without logging. For example, {0x03} and
     * {0x01} sum to 4, which inverts to 0xFB.
     */
    public byte cmdCheckSumMerge(byte[] bytes1, byte[] bytes2) {
        byte[] bytes3 = new byte[bytes1.length + bytes2.length];
        System.arraycopy(bytes1, 0, bytes3, 0, bytes1.length);
        System.arraycopy(bytes2, 0, bytes3, bytes1.length, bytes2.length);
        int sum = 0;
        for (int i = 0; i < bytes3.length; i++) {
            sum += bytes3[i];
        }
        byte temp = (byte) (sum & 0xff);
        byte checksum = (byte) (~temp & 0xff);
        return checksum;
    }

    /**
     * Sends DISCONNECTRing_CMD with a checksum through the chunking path.
     */
    public void sendCmdDisConnect(BleDevice bleDevice) {
        sendCmdToMcuByRing(bleDevice, HEAD, DISCONNECTRing_CMD, true);

    }

    /**
     * Builds the same head + body + optional checksum frame as sendCmdToMcuByRing, but returns it
     * instead of sending it. A null body gives just the two head bytes. A checksum with a null
     * body is not possible, because cmdCheckSum needs data.
     */
    public byte[] getOneCmdData(byte[] head, byte[] data, boolean needCheckSum) {
        int dataLen = 0;
        if (data != null) {
            // The mask keeps only the low byte of the length. A 300-byte body would copy just 44
            // bytes while the checksum still covers all 300, so bodies should stay within 255
            // bytes.
            dataLen = data.length & 0xFF;
        }
        byte[] commandByte = null;
        if (needCheckSum) {
            commandByte = new byte[dataLen + 2 + 1];
        } else {
            commandByte = new byte[dataLen + 2];
        }
        //将命令与共同的头合并成一个字符串数组
        commandByte[0] = head[0];
        commandByte[1] = head[1];
        if (data != null) {
            System.arraycopy(data, 0, commandByte, 2, dataLen);
        }

        //需要计算校验码
        if (needCheckSum) {
            byte checkSumValue = cmdCheckSum(data);
            commandByte[dataLen + 2] = checkSumValue;
        }
        return commandByte;
    }

    /**
     * Sends an already-built frame as it is, with no framing and no chunking, through the direct
     * GATT path in writeDevice.
     */
    public void sendAllCmdToMcuByRing(BleDevice bleDevice, byte[] commandByte) {
        if (bleDevice == null) {
            Log.i(TAG, "OneCmdTimerTask: device\u7a7a");
        } else {
            writeDevice(bleDevice, commandByte);
        }
    }

    /**
     * Frames the body like getOneCmdData and then sends it through writeData, the BleManager
     * queue, rather than writeDevice. Bodies should stay within 255 bytes because of the same
     * length mask.
     */
    public void sendCmdToMcuByRing(BleDevice bleDevice, byte[] head, byte[] data, boolean needCheckSum) {
        if (bleDevice == null) {
            Log.i(TAG, "OneCmdTimerTask: bleDevice==\u7a7a");
            return;
        }

        int bodyLen = 0; //bodyLen体的长度
        if (data != null) {
            bodyLen = data.length & 0xFF;
        }
        byte[] commandByte = null;
        if (needCheckSum) {
            //头部字节 AA CC，命令体，校验码字节
            commandByte = new byte[2 + bodyLen + 1];
        } else {
            commandByte = new byte[2 + bodyLen]; //不用校验码，只有头部与命令体
        }

        //将命令与共同的头合并成一个字符串数组
        commandByte[0] = head[0];
        commandByte[1] = head[1];
        if (data != null) {
            System.arraycopy(data, 0, commandByte, 2, bodyLen);
        }

        //需要计算校验码
        if (needCheckSum) {
            byte checkSumValue = cmdCheckSum(data);
            commandByte[2 + bodyLen] = checkSumValue;
        }

        // 超过20字节时分包发送，每包之间间隔20毫秒
        int cmdLen = commandByte.length;
        // For example, a 45-byte frame gives count 3: chunks of 20, 20 and 5 bytes, with a 20 ms
        // pause after each of the first two and none after the last.
        if (cmdLen <= 20) {
            writeData(bleDevice, commandByte);
        } else {
            int count = (cmdLen % 20) == 0 ? (cmdLen / 20) : (cmdLen / 20 + 1);
            for (int i = 0; i < count; i++) {
                if (i + 1 == count) {
                    int last = cmdLen - i * 20;
                    byte[] lastdata = new byte[last];
                    System.arraycopy(commandByte, i * 20, lastdata, 0, last);
                    writeData(bleDevice, lastdata);
                } else {
                    byte[] onedata = new byte[20];
                    System.arraycopy(commandByte, i * 20, onedata, 0, 20);
                    writeData(bleDevice, onedata);
                    try {
                        // The pause blocks the calling thread. An interrupt is printed and the
                        // loop goes on, and the thread's interrupt status is left cleared.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Writes directly on the static mBluetoothGatt instead of through BleManager. The listener
     * still gets sendLog first. If the service or the write characteristic is not on that GATT, it
     * returns without writing.
     */
    public void writeDevice(BleDevice bleDevice, byte[] data) {
        Log.i(TAG, "write_Device: " + bytesToHex(data));
        if (connectListener != null) {
            connectListener.sendLog(bleDevice, data);
        }
        // UUID.fromString throws IllegalArgumentException if ServiceUUID or WriteUUID is not in
        // UUID form.
        UUID uuid_service = UUID.fromString(ServiceUUID);
        UUID uuid_write_cha = UUID.fromString(WriteUUID);
        if (mBluetoothGatt != null) {
            Log.i(TAG, "OneCmdTimerTask:\u51c6\u5907\u53d1\u9001\u51fa\u53bb\u7684\u6570\u636e\uff1a " + bytesToHex(data));
            BluetoothGattService service = mBluetoothGatt.getService(uuid_service);
            if (service == null) {
                return;
            }
            BluetoothGattCharacteristic characteristic = getCharacteristic(service, uuid_write_cha);
            if (characteristic == null) {
                return;
            }
            characteristic.setValue(data);
            // The default write type asks the peripheral to acknowledge. The boolean returned by
            // writeCharacteristic is not checked.
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            mBluetoothGatt.writeCharacteristic(characteristic);
        } else {
            Log.i(TAG, "OneCmdTimerTask:\u51c6\u5907\u53d1\u9001\u51fa\u53bb\u7684\u6570\u636e\uff1amBluetoothGatt=null ");
        }
    }

    /**
     * Returns null for a null service or when the service has no characteristic with that UUID.
     */
    public BluetoothGattCharacteristic getCharacteristic(BluetoothGattService service, UUID charUuid) {
        if (service != null) {
            return service.getCharacteristic(charUuid);
        }
        return null;
    }

    public String getServiceUUID() {
        return ServiceUUID;
    }

    /**
     * Writes the shared static value that every instance and later write uses.
     */
    public void setServiceUUID(String serviceValue) {
        ServiceUUID = serviceValue;
    }

    public String getNotifyUUID() {
        return NotifyUUID;
    }

    public void setNotifyUUID(String serviceValue) {
        NotifyUUID = serviceValue;
    }

    public void setNotifyUUID1(String serviceValue) {
        NotifyUUID1 = serviceValue;
    }

    public String getNotifyUUID1() {
        return NotifyUUID1;
    }

    public String getWriteUUID() {
        return WriteUUID;
    }

    /**
     * Changes the characteristic used by both writeData and writeDevice.
     */
    public void setWriteUUID(String writeUuid) {
        Log.i(TAG, "setWriteUUsID: " + writeUuid);
        WriteUUID = writeUuid;
    }

    /**
     * Shows a centered short toast whose content is the dialog_ble_success layout. The view with
     * id access_success_dialog in the activity, if present, is passed as the inflation root.
     */
    public void showBleSuccessToast(Activity activity) {
        Log.i(TAG, "showBleSuccessToast: " + activity.getClass().getSimpleName());
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ble_success, activity.findViewById(R.id.access_success_dialog));
        final Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 断开所有连接的设备
     */
    public void disconnectAllRing(BleDevice bleDevice) {
        Log.i(TAG, "onDisConnected disconnectAllRing: 11");
        if (bleDevice != null) {
            closeNotify(bleDevice, getServiceUUID(), getNotifyUUID());
            BleManager.getInstance().clearCharacterCallback(bleDevice);
            if (BleManager.getInstance().isConnected(bleDevice)) {
                BleManager.getInstance().disconnect(bleDevice);
            }

        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Like disconnectAllRing but limited to one device. BleManager stays alive, and a null device
     * only logs.
     */
    public void singDisConnectOneRing(BleDevice bleDevice) {
        Log.i(TAG, "onDisConnected disconnectAllRing: 22");
        if (bleDevice != null) {
            closeNotify(bleDevice, getServiceUUID(), getNotifyUUID());
            BleManager.getInstance().clearCharacterCallback(bleDevice);
            if (BleManager.getInstance().isConnected(bleDevice)) {
                Log.i(TAG, "TimerTask singDisConnectOneRing: \u662f\u8fde\u63a5\u7684");
                BleManager.getInstance().disconnect(bleDevice);
            } else {
                Log.i(TAG, "TimerTask singDisConnectOneRing: \u672a\u8fde\u63a5\u7684");
            }
        } else {
            Log.i(TAG, "DeviceFragment singDisConnectOneRing: bleDevice == null");
        }
    }

    /**
     * Queues the stop command without a checksum and the shutdown command with one, then stops
     * notify and disconnects. The writes go through BleManager, while the disconnect is issued
     * straight after they are queued. The name map is not updated.
     */
    public void sendCmdAndDisConnectOneRing(String deviceName, BleDevice bleDevice) {
        if (bleDevice != null) {
            Log.i(TAG, "DeviceFragment sendCmdAndDisConnectOneRing: bleDevice != null");
            sendCmdToMcuByRing(bleDevice, HEAD, Ring_CMD_CLOSE, false);
            sendCmdDisConnect(bleDevice);
            closeNotify(bleDevice, getServiceUUID(), getNotifyUUID());
            BleManager.getInstance().clearCharacterCallback(bleDevice);
            if (BleManager.getInstance().isConnected(bleDevice)) {
                BleManager.getInstance().disconnect(bleDevice);
            }
        } else {
            Log.i(TAG, "DeviceFragment sendCmdAndDisConnectOneRing: bleDevice == null");
        }
        TextUtils.isEmpty(deviceName);
    }

    /**
     * Both gyro commands go out with a checksum after HEAD. A null device is logged and nothing is
     * sent.
     */
    public void openGyroData(BleDevice bleDevice, boolean isOpen) {
        if (isOpen) {
            sendCmdToMcuByRing(bleDevice, HEAD, OPEN_CMD_GYRO_OPEN, true);
        } else {
            sendCmdToMcuByRing(bleDevice, HEAD, OPEN_CMD_GYRO_CLOSE, true);
        }
    }

    /**
     * The type argument in each callback is the value given to the scan, connect or notify method
     * that started the flow.
     */
    public interface BleConnectDetail {
        void onScanStarted(boolean success, int type);

        void onLeScan(BleDevice bleDevice, int type);

        void onScanning(BleDevice bleDevice, int type);

        void onScanFinished(List<BleDevice> scanResultList, int type);

        void onStartConnect(int type);

        void onConnectFail(BleDevice bleDevice, int type, BleException exception);

        void onConnectSuccess(BleDevice bleDevice, int type, BluetoothGatt gatt, int status);

        void onDisConnected(boolean isActiveDisConnected, int type, BleDevice bleDevice, BluetoothGatt gatt, int status);

        void onSetMtuFail(BleDevice bleDevice, int type, BluetoothGatt gatt, int status);

        void onNotifySuccess(BleDevice bleDevice, int type);

        void onNotifyFailure(BleException exception, int type);

        void onCharacteristicChanged(BleDevice bleDevice, byte[] data, int type);

        /**
         * Receives each outgoing frame from writeData and writeDevice before it is sent.
         */
        void sendLog(BleDevice bleDevice, byte[] log);
    }

    /**
     * Keeps a single listener and replaces any earlier one. Passing null makes the callbacks here
     * log or drop their events.
     */
    public void setOnConnectDetailListener(BleConnectDetail connectDetailListener) {
        connectListener = connectDetailListener;
    }

}
