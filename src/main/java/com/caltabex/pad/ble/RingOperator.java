/*
 * Drives one ring through a firmware upgrade with the BleManager library: scan, connect with a
 * 240-byte MTU, subscribe to notifications, then write packets. Each library callback goes to the
 * single connectListener along with the caller's type tag, so the listener chooses the next step.
 * Everything that matters is static and shared by all callers: ring_Device, mBluetoothGatt, the
 * UUIDs set by checkChar, and the firmware header values copied from BleDataResponseUtil. Packet
 * writes go through mBluetoothGatt, which this class never assigns, so a caller must set it before
 * updateMCUByyuansheng.
 */
package com.caltabex.pad.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.bean.UpgradeInfoBean;

import java.util.List;
import java.util.UUID;

/**
 * 单个戒指的操作（固件升级使用）
 * <p>
 * Holds one ring (ring_Device), its own listener and its own mBluetoothGatt, so the listener that
 * HpTrainFragment sets on BleRingOperator is left alone. Command frames, checksums and the
 * characteristic lookup are BleRingOperator's; the firmware file header is read by
 * BleDataResponseUtil.
 */
public class RingOperator {
    private static final String TAG = "RingOperator";
    /**
     * Created once, on the first getInstance call. The other state is static, so every holder of
     * this object shares one ring and one set of UUIDs.
     */
    private static RingOperator ringOperator;
    private static BleDevice ring_Device;
    /**
     * Set from outside this class. writeDevice reads it and drops the frame with a log line while
     * it is still null.
     */
    public static BluetoothGatt mBluetoothGatt;
    public static final byte[] HEAD = BleRingOperator.HEAD;
    public static final byte[] OPEN_DATA_CMD = BleRingOperator.OPEN_DATA_CMD;//开启数据

    //固件文件头：4-7字节，CRC32：8-11字节，第12字节为数据起始位置
    public static volatile byte[] firmUpgradeByte0, firmUpgradeCRC32;
    /**
     * Copied from BleDataResponseUtil after each download. Like the two arrays, it is volatile so
     * that a write on one thread is visible to readers on another.
     */
    public static volatile byte payload;
    public static String fileName = "ring_firmware.bin";
    public static UpgradeInfoBean.DataDTO upgradeInfoDTO;

    //教具图标 SW SC SU UF PP KL JM QM ZQ BM WJ
    public static int[] toyImage_icon = {R.mipmap.toy_icon_sw, R.mipmap.toy_icon_sc, R.mipmap.toy_icon_su,
            R.mipmap.toy_icon_uf, R.mipmap.toy_icon_pp, R.mipmap.toy_icon_kl, R.mipmap.toy_icon_jm,
            R.mipmap.toy_icon_qm, R.mipmap.toy_icon_zq, R.mipmap.toy_icon_bm, R.mipmap.toy_icon_wj};
    //设备图标 AI + 教具
    public static int[] train_toy_icon = {R.mipmap.toy_icon_ai, R.mipmap.toy_icon_sw, R.mipmap.toy_icon_sc,
            R.mipmap.toy_icon_su, R.mipmap.toy_icon_uf, R.mipmap.toy_icon_pp, R.mipmap.toy_icon_kl,
            R.mipmap.toy_icon_jm, R.mipmap.toy_icon_qm, R.mipmap.toy_icon_zq, R.mipmap.toy_icon_bm,
            R.mipmap.toy_icon_wj};

    /**
     * These start as BleRingOperator's defaults, and only a successful checkChar replaces them.
     */
    private static String ServiceUUID = BleRingOperator.Service_UUID;
    private static String NotifyUUID = BleRingOperator.Notify_UUID;
    private static String NotifyUUID1 = "";
    private static String WriteUUID = BleRingOperator.Write_UUID;

    /**
     * Holds one listener at a time, and setting a new one replaces the old. Every callback checks
     * it for null, so events are simply dropped while none is set.
     */
    private BleConnectDetail connectListener;

    /**
     * mContext is not used. The single instance is built with no arguments.
     */
    public static RingOperator getInstance(Context mContext) {
        if (ringOperator == null) {
            synchronized (RingOperator.class) {
                if (ringOperator == null) {
                    ringOperator = new RingOperator();
                }
            }
        }
        return ringOperator;
    }

    /**
     * Fetched with the application context on every call, not cached here.
     */
    private static BleRingOperator bleRingOperator() {
        return BleRingOperator.getInstance(MyApplication.getInstance());
    }

    public void setOnConnectDetailListener(BleConnectDetail connectDetailListener) {
        connectListener = connectDetailListener;
    }

    public static BleDevice getRing_Device() {
        return ring_Device;
    }

    public static void setRing_Device(BleDevice bleDevice) {
        ring_Device = bleDevice;
    }

    public static String getServiceUUID() {
        return ServiceUUID;
    }

    public static String getNotifyUUID() {
        return NotifyUUID;
    }

    public static String getNotifyUUID1() {
        return NotifyUUID1;
    }

    /**
     * 扫描
     */
    public void setBleDeviceScan(int type) {
        // Uses whatever scan rules BleManager currently holds. type is captured so that all four
        // scan callbacks report it back unchanged.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (connectListener != null) {
                    connectListener.onScanStarted(success, type);
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                if (connectListener != null) {
                    connectListener.onLeScan(bleDevice, type);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (connectListener != null) {
                    connectListener.onScanning(bleDevice, type);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (connectListener != null) {
                    connectListener.onScanFinished(scanResultList, type);
                }
            }
        });
    }

    /**
     * 连接设备。固件包一帧232字节，MTU设置240失败时按连接失败处理
     */
    public void setBleDeviceServiceAndConnect(final BleDevice bleDevice, int type) {
        // Success is not passed on at once. The listener hears onConnectSuccess only after the MTU
        // request succeeds, and it hears onConnectFail if that request fails, even though the link
        // itself did connect.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (connectListener != null) {
                    connectListener.onStartConnect(type);
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.i(TAG, "固件 onConnectFail: " + exception);
                if (connectListener != null) {
                    connectListener.onConnectFail(bleDevice, type, exception);
                }
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, final BluetoothGatt gatt, final int status) {
                // The mtu the device grants can be lower than 240. It is logged but not compared
                // before success is reported.
                BleManager.getInstance().setMtu(bleDevice, 240, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        Log.i(TAG, "固件 setMtu: 设置失败");
                        if (connectListener != null) {
                            connectListener.onConnectFail(bleDevice, type, exception);
                        }
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        Log.i(TAG, "固件 setMtu: 设置成功 mtu值 " + mtu);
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
     * 接收数据
     */
    public void setBleDeviceNotify(final BleDevice ring_Device, String bleService, String notifyChar, int type) {
        // The ring_Device parameter shadows the static field, so these callbacks report the device
        // that was passed in, not the stored one.
        BleManager.getInstance().notify(ring_Device, bleService, notifyChar, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                if (connectListener != null) {
                    connectListener.onNotifySuccess(ring_Device, type);
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                if (connectListener != null) {
                    connectListener.onNotifyFailure(exception, type);
                }
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                if (connectListener != null) {
                    connectListener.onCharacteristicChanged(ring_Device, data, type);
                }
            }
        });
    }

    /**
     * 检查戒指的服务与特征值，找到的UUID记在本类
     */
    public static boolean checkChar(int type) {
        // The lookup runs on the stored ring_Device. On failure the earlier UUIDs stay in place,
        // so later writes still target the previous or default characteristic.
        BleRingOperator operator = bleRingOperator();
        boolean flag = operator.firewareCheckChar(ring_Device);
        if (flag) {
            ServiceUUID = operator.getServiceUUID();
            NotifyUUID = operator.getNotifyUUID();
            NotifyUUID1 = operator.getNotifyUUID1();
            WriteUUID = operator.getWriteUUID();
        }
        Log.i(TAG, "固件 checkChar: " + type + "__" + flag + "__" + ServiceUUID + "__" + NotifyUUID + "__" + WriteUUID);
        return flag;
    }

    /**
     * 经BleManager发送，超过20字节时分包
     */
    public static void sendCmdToMcuByRing(BleDevice bleDevice, byte[] head, byte[] data, boolean needCheckSum) {
        bleRingOperator().sendCmdToMcuByRing(bleDevice, head, data, needCheckSum);
    }

    /**
     * 发送一包固件数据：头 + 03 31 包序号(从0开始，低字节在前) 长度 + 数据 + 校验，经mBluetoothGatt一次写出
     */
    public static void updateMCUByyuansheng(BleDevice bleDevice, byte[] head, int packageNumber, byte[] data) {
        if (bleDevice == null) {
            Log.i(TAG, "固件 updateMCUByyuansheng: bleDevice == null");
            return;
        }
        // packageNumber counts from 1, and value is the 0-based index sent low byte first. For
        // example, packageNumber 300 gives value 299, which is sent as 0x2B then 0x01. Two bytes
        // reach only index 65535.
        int value = packageNumber - 1;
        // The length fits in one byte, so data must be at most 255 bytes. A 232-byte chunk is sent
        // as 0xE8.
        byte[] packetHeader = {(byte) 0x03, (byte) 0x31, (byte) (value % 256), (byte) (value / 256), (byte) data.length};
        // The frame is head, then the 5 header bytes, then data, then 1 checksum byte. With a
        // 232-byte chunk that totals head.length + 238 bytes.
        byte[] commandByte = new byte[head.length + packetHeader.length + data.length + 1];
        System.arraycopy(head, 0, commandByte, 0, head.length);
        System.arraycopy(packetHeader, 0, commandByte, head.length, packetHeader.length);
        System.arraycopy(data, 0, commandByte, head.length + packetHeader.length, data.length);
        // The checksum covers packetHeader and data only, not head. How it is computed is up to
        // BleRingOperator.cmdCheckSumMerge.
        commandByte[commandByte.length - 1] = bleRingOperator().cmdCheckSumMerge(packetHeader, data);
        // The frame goes out through mBluetoothGatt as a single write, not through the 20-byte
        // splitting that sendCmdToMcuByRing uses.
        writeDevice(commandByte);
    }

    private static void writeDevice(byte[] data) {
        // Copied into a local variable so that a reset of the static field between the null check
        // and its use cannot null it mid-call.
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) {
            Log.i(TAG, "固件 writeDevice: mBluetoothGatt == null");
            return;
        }
        // Uses the UUIDs found by checkChar, or the defaults if checkChar never succeeded.
        BluetoothGattService service = gatt.getService(UUID.fromString(ServiceUUID));
        BluetoothGattCharacteristic characteristic = bleRingOperator().getCharacteristic(service, UUID.fromString(WriteUUID));
        if (characteristic == null) {
            Log.i(TAG, "固件 writeDevice: 没有写特征");
            return;
        }
        characteristic.setValue(data);
        // WRITE_TYPE_DEFAULT asks for a write with response, so the ring acknowledges each packet
        // at the GATT level.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // Android runs one GATT operation at a time per connection, so the next packet should wait
        // until this write has been acknowledged.
        gatt.writeCharacteristic(characteristic);
    }

    public static String bytesToHex(byte[] bytes) {
        return bleRingOperator().bytesToHex(bytes);
    }

    /**
     * 停止通知并断开戒指。可在任意线程调用，BleManager自己切到主线程；view不使用
     */
    public static void disconnectRing(View view) {
        // Steps run in order: stop notifications, drop the stored callbacks, then disconnect. A
        // null ring_Device makes the call do nothing. The static ring_Device is not cleared
        // afterwards.
        BleDevice bleDevice = ring_Device;
        if (bleDevice == null) {
            return;
        }
        BleManager.getInstance().stopNotify(bleDevice, ServiceUUID, NotifyUUID);
        BleManager.getInstance().clearCharacterCallback(bleDevice);
        BleManager.getInstance().disconnect(bleDevice);
    }

    /**
     * 下载固件文件并读出文件头（BleDataResponseUtil读取），结果记在firmUpgradeByte0、firmUpgradeCRC32、payload
     */
    public static void downloadFileAndWriteFile(Context context, String downLoadUrl) {
        // The three header values are copied as soon as this call returns. They are current only
        // if the download and the header read finish inside the call; otherwise the earlier values
        // are copied.
        BleDataResponseUtil.getInstance(MyApplication.getInstance()).downloadFileAndWriteFile(context, downLoadUrl);
        firmUpgradeByte0 = BleDataResponseUtil.firmUpgradeByte0;
        firmUpgradeCRC32 = BleDataResponseUtil.firmUpgradeCRC32;
        payload = BleDataResponseUtil.payload;
    }

    /**
     * type in each callback is the value the caller passed to the scan, connect or notify method
     * that triggered it.
     */
    public interface BleConnectDetail {
        void onStartConnect(int type);

        /**
         * Also called when setting the MTU fails after the link has come up.
         */
        void onConnectFail(BleDevice bleDevice, int type, BleException exception);

        /**
         * Called only once the MTU request has succeeded, never straight from the connect
         * callback.
         */
        void onConnectSuccess(BleDevice bleDevice, int type, BluetoothGatt gatt, int status);

        void onDisConnected(boolean isActiveDisConnected, int type, BleDevice bleDevice, BluetoothGatt gatt, int status);

        void onScanStarted(boolean success, int type);

        void onLeScan(BleDevice bleDevice, int type);

        void onScanning(BleDevice bleDevice, int type);

        void onScanFinished(List<BleDevice> scanResultList, int type);

        void onNotifySuccess(BleDevice bleDevice, int type);

        void onNotifyFailure(BleException exception, int type);

        void onCharacteristicChanged(BleDevice bleDevice, byte[] data, int type);
    }
}
