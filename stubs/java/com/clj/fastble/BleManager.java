/*
 * Unlike FastBle, the scan here applies none of the scan rule's filters, and every write is cut
 * into packets of a fixed 20 bytes.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for FastBle's BleManager (FastBle is not served by any registry): does the work over
 * android.bluetooth. It scans with BluetoothLeScanner, connects with connectGatt and reports success
 * once the services are discovered, retries a failed connect setReConnectCount times, requests the
 * MTU, enables notifications (setCharacteristicNotification plus the CCC descriptor 0x2902) and
 * writes in packets of 20 bytes, each sent when the one before is acknowledged by
 * onCharacteristicWrite. Connections are kept by MAC address. Every callback is delivered on the
 * main thread; calls may come from any thread.
 */
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * FastBle also splits writes into 20-byte packets by default, but lets the size be changed
     * with setSplitWriteNum; here the size is fixed.
     */
    private static final int PACKET_SIZE = 20;

    private static volatile BleManager instance;

    private Handler mainHandler;
    private Application context;
    private volatile boolean enableLog;
    private int reConnectCount = 0;
    private long reConnectInterval = 5000;
    private long connectOverTime = 10000;
    private int maxConnectCount = 7;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    // The scan state is only touched on the main thread.
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::stopScan;
    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(), result.getTimestampNanos());
            main().post(() -> onFound(bleDevice));
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("onScanFailed: " + errorCode);
            main().post(BleManager.this::stopScan);
        }
    };

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public void init(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    /** count retries of a failed connect, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(count, 0);
        reConnectInterval = Math.max(interval, 0);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time > 0 ? time : 10000;
        return this;
    }

    /** A connect beyond this many open connections fails. */
    public BleManager setMaxConnectCount(int count) {
        // A count below 1 becomes 1, and there is no upper bound. FastBle caps this setting at 7.
        maxConnectCount = Math.max(count, 1);
        return this;
    }

    /** Time allowed for an MTU request, a notify request and each write packet. */
    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout > 0 ? timeout : 5000;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    // ---------------------------------------------------------------- scan

    public void scan(final BleScanCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanCallback can not be null");
        }
        runOnMain(() -> startScan(callback));
    }

    public void cancelScan() {
        runOnMain(this::stopScan);
    }

    private void startScan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() : null;
        if (scanner == null || scanCallback != null) {
            log("scan refused: " + (scanner == null ? "bluetooth off" : "already scanning"));
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        callback.onScanStarted(true);
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // The null filter list means the service UUIDs, names and MAC set in BleScanRuleConfig are
        // never applied. Every advertiser reaches onLeScan and onScanning, unlike FastBle, which
        // filters results by these rules. Of the scan rule, only the timeout and isAutoConnect are
        // read.
        scanner.startScan(null, settings, leScanCallback);
        if (scanRuleConfig.getScanTimeOut() > 0) {
            main().postDelayed(scanTimeout, scanRuleConfig.getScanTimeOut());
        }
    }

    private void onFound(BleDevice bleDevice) {
        BleScanCallback callback = scanCallback;
        if (callback == null) {
            return;
        }
        callback.onLeScan(bleDevice);
        for (BleDevice seen : scanResults) {
            if (seen.getMac().equals(bleDevice.getMac())) {
                return;
            }
        }
        scanResults.add(bleDevice);
        if (scanCallback == callback) {
            callback.onScanning(bleDevice);
        }
    }

    private void stopScan() {
        final BleScanCallback callback = scanCallback;
        if (callback == null) {
            return;
        }
        scanCallback = null;
        main().removeCallbacks(scanTimeout);
        if (isBlueEnable()) {
            BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(leScanCallback);
            }
        }
        final List<BleDevice> found = new ArrayList<>(scanResults);
        main().post(() -> callback.onScanFinished(found));
    }

    // ---------------------------------------------------------------- connection

    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be null");
        }
        runOnMain(() -> {
            if (!isBlueEnable() || bleDevice == null || bleDevice.getDevice() == null) {
                callback.onConnectFail(bleDevice, new BleException("bluetooth off or no device"));
                return;
            }
            if (connections.containsKey(bleDevice.getMac())) {
                callback.onConnectFail(bleDevice, new BleException("already connected or connecting"));
                return;
            }
            if (connections.size() >= maxConnectCount) {
                callback.onConnectFail(bleDevice, new BleException("too many connections"));
                return;
            }
            Connection connection = new Connection(bleDevice, callback);
            connections.put(bleDevice.getMac(), connection);
            callback.onStartConnect();
            connection.open();
        });
    }

    public void connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The address is upper-cased before it is checked, so a lower-case MAC is accepted. An
        // invalid one is reported through onConnectFail, posted to the main thread, instead of
        // Android's getRemoteDevice throwing IllegalArgumentException on it.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            main().post(() -> callback.onConnectFail(null, new BleException("bad mac " + mac)));
            return;
        }
        connect(new BleDevice(adapter.getRemoteDevice(mac.toUpperCase())), callback);
    }

    public void setMtu(final BleDevice bleDevice, final int mtu, final BleMtuChangedCallback callback) {
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            if (connection == null || mtu < 23 || mtu > 512) {
                callback.onSetMTUFailure(new BleException(connection == null ? "not connected" : "mtu out of range"));
                return;
            }
            connection.requestMtu(mtu, callback);
        });
    }

    public void notify(final BleDevice bleDevice, final String uuid_service, final String uuid_notify, final BleNotifyCallback callback) {
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            if (connection == null) {
                callback.onNotifyFailure(new BleException("not connected"));
                return;
            }
            connection.enableNotify(uuid_service, uuid_notify, callback);
        });
    }

    public void stopNotify(final BleDevice bleDevice, final String uuid_service, final String uuid_notify) {
        runOnMain(() -> {
            Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
            if (connection != null) {
                connection.disableNotify(uuid_service, uuid_notify);
            }
        });
    }

    public void write(final BleDevice bleDevice, final String uuid_service, final String uuid_write, byte[] data, final BleWriteCallback callback) {
        final byte[] copy = data == null ? null : data.clone();
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            if (connection == null || copy == null || copy.length == 0) {
                callback.onWriteFailure(new BleException(connection == null ? "not connected" : "no data"));
                return;
            }
            connection.write(uuid_service, uuid_write, copy, callback);
        });
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return connection == null ? null : connection.gatt;
    }

    /** Drops the notify, MTU and write callbacks of the device; nothing more is delivered to them. */
    public void clearCharacterCallback(final BleDevice bleDevice) {
        runOnMain(() -> {
            Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
            if (connection != null) {
                connection.clearCallbacks();
            }
        });
    }

    public boolean isConnected(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return connection != null && connection.state == Connection.CONNECTED;
    }

    public void disconnect(final BleDevice bleDevice) {
        runOnMain(() -> {
            Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
            if (connection != null) {
                connection.disconnect();
            }
        });
    }

    public void disconnectAllDevice() {
        runOnMain(() -> {
            for (Connection connection : new ArrayList<>(connections.values())) {
                connection.disconnect();
            }
        });
    }

    /** Stops the scan and drops every connection; the settings and init stay. */
    public void destroy() {
        runOnMain(() -> {
            stopScan();
            for (Connection connection : new ArrayList<>(connections.values())) {
                connection.disconnect();
            }
            connections.clear();
        });
    }

    // ---------------------------------------------------------------- helpers

    private boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private Connection connected(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return connection != null && connection.state == Connection.CONNECTED ? connection : null;
    }

    private synchronized Handler main() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main().post(runnable);
        }
    }

    private void log(String msg) {
        if (enableLog) {
            Log.i(TAG, msg);
        }
    }

    private static class WriteJob {
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets = new ArrayList<>();
        final BleWriteCallback callback;
        int sent;

        WriteJob(BluetoothGattCharacteristic characteristic, byte[] data, BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.callback = callback;
            for (int i = 0; i < data.length; i += PACKET_SIZE) {
                byte[] packet = new byte[Math.min(PACKET_SIZE, data.length - i)];
                System.arraycopy(data, i, packet, 0, packet.length);
                packets.add(packet);
            }
        }
    }

    /**
     * One connection. The gatt callbacks may come on any thread; each is handed to the main thread,
     * where all of the state below is kept.
     */
    private class Connection extends BluetoothGattCallback {
        static final int CONNECTING = 1;
        static final int CONNECTED = 2;
        static final int CLOSED = 3;

        final BleDevice bleDevice;
        final BleGattCallback callback;
        volatile BluetoothGatt gatt;
        volatile int state = CONNECTING;
        boolean activeDisconnect;
        int retries;
        final Runnable connectTimeout = () -> connectFailed("connect timeout");

        BleMtuChangedCallback mtuCallback;
        int mtuSeq;
        final Map<String, BleNotifyCallback> pendingNotify = new HashMap<>();
        final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final LinkedList<WriteJob> writeQueue = new LinkedList<>();
        boolean writing;
        int writeSeq;

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        void open() {
            if (state != CONNECTING) {
                return;
            }
            BluetoothDevice device = bleDevice.getDevice();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = device.connectGatt(context, scanRuleConfig.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(context, scanRuleConfig.isAutoConnect(), this);
            }
            log("connect " + bleDevice.getMac() + " try " + (retries + 1));
            if (gatt == null) {
                connectFailed("connectGatt returned null");
            } else {
                main().postDelayed(connectTimeout, connectOverTime);
            }
        }

        void connectFailed(String reason) {
            if (state != CONNECTING) {
                return;
            }
            main().removeCallbacks(connectTimeout);
            closeGatt();
            if (!activeDisconnect && retries < reConnectCount) {
                retries++;
                main().postDelayed(this::open, reConnectInterval);
                return;
            }
            state = CLOSED;
            connections.remove(bleDevice.getMac(), this);
            callback.onConnectFail(bleDevice, new BleException(reason));
        }

        void disconnect() {
            activeDisconnect = true;
            if (state == CONNECTED && gatt != null) {
                gatt.disconnect();
            } else if (state == CONNECTING) {
                connectFailed("disconnected while connecting");
            }
        }

        void closeGatt() {
            BluetoothGatt g = gatt;
            gatt = null;
            if (g != null) {
                g.disconnect();
                g.close();
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            callback.onConnectionStateChange(g, status, newState);
            main().post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (state == CONNECTING && !g.discoverServices()) {
                        connectFailed("discoverServices failed");
                    }
                } else if (state == CONNECTED) {
                    state = CLOSED;
                    main().removeCallbacks(connectTimeout);
                    closeGatt();
                    clearCallbacks();
                    connections.remove(bleDevice.getMac(), this);
                    callback.onDisConnected(activeDisconnect, bleDevice, g, status);
                } else {
                    connectFailed("connection state " + newState + ", status " + status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            main().post(() -> {
                if (g != gatt || state != CONNECTING) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    main().removeCallbacks(connectTimeout);
                    state = CONNECTED;
                    callback.onConnectSuccess(bleDevice, g, status);
                } else {
                    connectFailed("discover services status " + status);
                }
            });
        }

        void requestMtu(int mtu, final BleMtuChangedCallback cb) {
            mtuCallback = cb;
            final int seq = ++mtuSeq;
            main().postDelayed(() -> {
                if (mtuCallback == cb && mtuSeq == seq) {
                    mtuCallback = null;
                    cb.onSetMTUFailure(new BleException("mtu timeout"));
                }
            }, operateTimeout);
            if (!gatt.requestMtu(mtu) && mtuCallback == cb && mtuSeq == seq) {
                mtuCallback = null;
                cb.onSetMTUFailure(new BleException("requestMtu failed"));
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt g, final int mtu, final int status) {
            main().post(() -> {
                BleMtuChangedCallback cb = mtuCallback;
                if (g != gatt || cb == null) {
                    return;
                }
                mtuCallback = null;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onMtuChanged(mtu);
                } else {
                    cb.onSetMTUFailure(new BleException("mtu status " + status));
                }
            });
        }

        BluetoothGattCharacteristic characteristic(String uuid_service, String uuid_characteristic) {
            try {
                BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(uuid_service));
                return service == null ? null : service.getCharacteristic(UUID.fromString(uuid_characteristic));
            } catch (IllegalArgumentException | NullPointerException e) {
                return null;
            }
        }

        void enableNotify(String uuid_service, String uuid_notify, final BleNotifyCallback cb) {
            BluetoothGattCharacteristic characteristic = characteristic(uuid_service, uuid_notify);
            BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                cb.onNotifyFailure(new BleException("notify not supported by " + uuid_notify));
                return;
            }
            final String key = characteristic.getUuid().toString();
            notifyCallbacks.put(key, cb);
            pendingNotify.put(key, cb);
            main().postDelayed(() -> {
                if (pendingNotify.remove(key, cb)) {
                    notifyCallbacks.remove(key, cb);
                    cb.onNotifyFailure(new BleException("notify timeout"));
                }
            }, operateTimeout);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!gatt.writeDescriptor(descriptor) && pendingNotify.remove(key, cb)) {
                notifyCallbacks.remove(key, cb);
                cb.onNotifyFailure(new BleException("writeDescriptor failed"));
            }
        }

        void disableNotify(String uuid_service, String uuid_notify) {
            BluetoothGattCharacteristic characteristic = characteristic(uuid_service, uuid_notify);
            if (characteristic == null) {
                return;
            }
            String key = characteristic.getUuid().toString();
            notifyCallbacks.remove(key);
            pendingNotify.remove(key);
            gatt.setCharacteristicNotification(characteristic, false);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            main().post(() -> {
                if (g != gatt) {
                    return;
                }
                String key = descriptor.getCharacteristic().getUuid().toString();
                BleNotifyCallback cb = pendingNotify.remove(key);
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onNotifySuccess();
                } else {
                    notifyCallbacks.remove(key, cb);
                    cb.onNotifyFailure(new BleException("descriptor write status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            changed(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(g, characteristic, value);
        }

        void changed(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            final String key = characteristic.getUuid().toString();
            final byte[] data = value == null ? new byte[0] : value.clone();
            main().post(() -> {
                BleNotifyCallback cb = notifyCallbacks.get(key);
                if (g == gatt && cb != null) {
                    cb.onCharacteristicChanged(data);
                }
            });
        }

        void write(String uuid_service, String uuid_write, byte[] data, BleWriteCallback cb) {
            BluetoothGattCharacteristic characteristic = characteristic(uuid_service, uuid_write);
            if (characteristic == null || (characteristic.getProperties()
                    & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                cb.onWriteFailure(new BleException("not writable: " + uuid_write));
                return;
            }
            writeQueue.add(new WriteJob(characteristic, data, cb));
            if (!writing) {
                nextPacket();
            }
        }

        void nextPacket() {
            final WriteJob job = writeQueue.peek();
            if (job == null || state != CONNECTED) {
                writing = false;
                return;
            }
            writing = true;
            final int seq = ++writeSeq;
            main().postDelayed(() -> {
                if (writing && writeSeq == seq) {
                    writeFailed(job, "write timeout");
                }
            }, operateTimeout);
            job.characteristic.setValue(job.packets.get(job.sent));
            job.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            if (!gatt.writeCharacteristic(job.characteristic) && writing && writeSeq == seq) {
                writeFailed(job, "writeCharacteristic failed");
            }
        }

        void writeFailed(WriteJob job, String reason) {
            writing = false;
            writeSeq++;
            writeQueue.remove(job);
            job.callback.onWriteFailure(new BleException(reason));
            nextPacket();
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic, final int status) {
            main().post(() -> {
                WriteJob job = writeQueue.peek();
                if (g != gatt || !writing || job == null || !job.characteristic.getUuid().equals(characteristic.getUuid())) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeFailed(job, "write status " + status);
                    return;
                }
                writing = false;
                writeSeq++;
                byte[] packet = job.packets.get(job.sent);
                job.sent++;
                if (job.sent == job.packets.size()) {
                    writeQueue.remove(job);
                }
                job.callback.onWriteSuccess(job.sent, job.packets.size(), packet);
                if (!writing) {
                    nextPacket();
                }
            });
        }

        void clearCallbacks() {
            notifyCallbacks.clear();
            pendingNotify.clear();
            mtuCallback = null;
            writeQueue.clear();
            writing = false;
            writeSeq++;
        }
    }
}
