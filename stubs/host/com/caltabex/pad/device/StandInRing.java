package com.caltabex.pad.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the app's BLE ring, the EEG headband with an "AI…" serial (test scope), under
 * Robolectric's Bluetooth shadows. {@link #install(String)} switches the tablet's Bluetooth on and
 * puts the ring in reach: scans find it named by its serial (ShadowBluetoothLeScanner.addScanResult),
 * and through ShadowBluetoothDevice's GATT connection interceptor each connectGatt to it connects,
 * discovers service fff0 with notify characteristic fff1 (with its CCC descriptor) and write
 * characteristic fff2, and has what the app writes to fff2 passed to the ring (the gatt's callback is
 * wrapped). The ring answers as the app's ble package expects: frames AA CC body [checksum], the
 * checksum being the inverted low byte of the sum of everything after AA CC; each known command is
 * acknowledged with aa dd XX; after OPEN_DATA (ff) battery frames 55 55 02 01 PP come every 5 s, and
 * while brain control runs (07 until 09, 08 or 00) data frames 55 55 20 02 OK 04 ATT 05 MED 04 18
 * with the eight bands (3 bytes each, big-endian) come every second, from the state kept here
 * (attention, meditation, worn, battery, bands). Firmware: 30 starts (header and CRC kept), each 31
 * packet in order is kept and acked (out of order or a bad checksum: aa ee 31), 33 ends, 26 reboots
 * (the link drops). Powering off sends aa dd 5a and drops the link; while off it does not connect.
 * All of the ring's work runs on the main looper.
 */
public class StandInRing {

    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int NOT_WORN_SIGNAL = 0xC8;

    private final String serial;
    private final String mac;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notifyChar;
    private final BluetoothGattCharacteristic writeChar;

    // state a test or the host sets
    private volatile int attention = 60;
    private volatile int meditation = 50;
    private volatile boolean worn = true;
    private volatile int battery = 80;
    private volatile boolean poweredOff;
    private volatile boolean brainControlFails;
    private final int[] bands = {0x0186A0, 0x00C350, 0x004E20, 0x003A98, 0x002710, 0x001F40, 0x000FA0, 0x0007D0};
    private StandInToy toy;

    // the link, kept on the main looper
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private boolean notifying;
    private boolean dataOpen;
    private boolean brainControl;
    private boolean toyPaired;
    private int ticks;
    private final ByteArrayOutputStream inbound = new ByteArrayOutputStream();

    // what the ring was sent
    private final List<byte[]> frames = new ArrayList<>();
    private byte[] firmwareHeader;
    private byte[] firmwareCrc;
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    private int nextPacket = -1;
    private boolean firmwareDone;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (gatt == null || !dataOpen) {
                return;
            }
            ticks++;
            if (brainControl) {
                send(dataFrame());
            }
            if (ticks % 5 == 0) {
                send(batteryFrame());
            }
            main.postDelayed(this, 1000);
        }
    };

    /** Switches Bluetooth on and puts a ring named serial in reach. */
    public static StandInRing install(String serial) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return new StandInRing(serial, adapter);
    }

    private StandInRing(String serial, BluetoothAdapter adapter) {
        this.serial = serial;
        int hash = serial.hashCode();
        this.mac = String.format("C0:4E:%02X:%02X:%02X:%02X", (hash >> 24) & 0xFF, (hash >> 16) & 0xFF, (hash >> 8) & 0xFF, hash & 0xFF);
        this.device = adapter.getRemoteDevice(mac);

        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyChar = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        writeChar = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notifyChar);
        service.addCharacteristic(writeChar);

        shadowOf(device).setName(serial);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
        byte[] name = serial.getBytes(StandardCharsets.US_ASCII);
        byte[] advertisement = new byte[name.length + 2];
        advertisement[0] = (byte) (name.length + 1);
        advertisement[1] = 0x09;    // complete local name
        System.arraycopy(name, 0, advertisement, 2, name.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -55, SystemClock.elapsedRealtimeNanos());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
    }

    public String getSerial() {
        return serial;
    }

    public String getMac() {
        return mac;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setMeditation(int meditation) {
        this.meditation = meditation;
    }

    public void setWorn(boolean worn) {
        this.worn = worn;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /** Eight band powers: delta, theta, low alpha, high alpha, low beta, high beta, low gamma, mid gamma. */
    public void setBands(int... values) {
        System.arraycopy(values, 0, bands, 0, Math.min(values.length, bands.length));
    }

    /** Off: a linked ring sends aa dd 5a and drops the link, and connects to nobody until on again. */
    public void setPoweredOff(boolean off) {
        poweredOff = off;
        if (off) {
            main.post(() -> {
                send(new byte[]{(byte) 0xAA, (byte) 0xDD, 0x5A, checksum(new byte[]{0x5A}, 0, 1)});
                dropLink();
            });
        }
    }

    /** A faulty ring: it takes the start of brain control (07) but neither starts nor answers it. */
    public void setBrainControlFails(boolean fails) {
        brainControlFails = fails;
    }

    /** Puts a toy in reach of this ring; the ring pairs with it when the app asks for its kind. */
    public void attachToy(StandInToy toy) {
        this.toy = toy;
        toy.attachTo(this);
    }

    public boolean isConnected() {
        return gatt != null;
    }

    public boolean isBrainControlRunning() {
        return brainControl;
    }

    /** Every frame the app wrote, in order, split from the writes. */
    public List<byte[]> getReceivedFrames() {
        return new ArrayList<>(frames);
    }

    /** Bytes 4-7 of the firmware file as sent with the start command (30). */
    public byte[] getFirmwareHeader() {
        return firmwareHeader;
    }

    public byte[] getFirmwareCrc() {
        return firmwareCrc;
    }

    /** The firmware payload received in 31 packets since the last start command. */
    public byte[] getFirmwareBytes() {
        return firmware.toByteArray();
    }

    public boolean isFirmwareDone() {
        return firmwareDone;
    }

    void toyDropped(StandInToy dropped) {
        main.post(() -> {
            if (dropped == toy && toyPaired) {
                toyPaired = false;
                send(new byte[]{(byte) 0xAA, (byte) 0xEE, 0x70, checksum(new byte[]{0x70}, 0, 1)});
            }
        });
    }

    // ---------------------------------------------------------------- link

    private void onNewGatt(BluetoothGatt newGatt) {
        shadowOf(newGatt).addDiscoverableService(service);
        shadowOf(newGatt).allowCharacteristicNotification(notifyChar);
        BluetoothGattCallback app = shadowOf(newGatt).getGattCallback();
        shadowOf(newGatt).setGattCallback(new Link(newGatt, app));
        main.post(() -> {
            if (poweredOff || gatt != null) {
                return;     // the app's connect times out
            }
            gatt = newGatt;
            appCallback = app;
            shadowOf(newGatt).notifyConnection(mac);
        });
    }

    private void dropLink() {
        BluetoothGatt g = gatt;
        if (g == null) {
            return;
        }
        endLink();
        shadowOf(g).notifyDisconnection(mac);
    }

    private void endLink() {
        gatt = null;
        notifying = false;
        dataOpen = false;
        brainControl = false;
        toyPaired = false;
        inbound.reset();
        main.removeCallbacks(ticker);
    }

    private void send(byte[] frame) {
        BluetoothGatt g = gatt;
        if (g == null || !notifying) {
            return;
        }
        notifyChar.setValue(frame);
        appCallback.onCharacteristicChanged(g, notifyChar, frame.clone());
    }

    /** Passes every gatt event on to the app, and what the app writes to fff2 to the ring. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGatt linkGatt;
        private final BluetoothGattCallback app;

        Link(BluetoothGatt linkGatt, BluetoothGattCallback app) {
            this.linkGatt = linkGatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                main.post(() -> {
                    if (gatt == linkGatt) {
                        endLink();
                    }
                });
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            final boolean enable = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (descriptor.getCharacteristic() == notifyChar) {
                main.post(() -> {
                    if (gatt == linkGatt) {
                        notifying = enable;
                    }
                });
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic == writeChar && characteristic.getValue() != null) {
                final byte[] written = characteristic.getValue().clone();
                main.post(() -> {
                    if (gatt == linkGatt) {
                        receive(written);
                    }
                });
            }
            app.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }
    }

    // ---------------------------------------------------------------- protocol

    /** Writes may hold several frames, or part of one: frames are cut by their length. */
    private void receive(byte[] written) {
        inbound.write(written, 0, written.length);
        byte[] buf = inbound.toByteArray();
        int pos = 0;
        while (buf.length - pos >= 4) {
            if (buf[pos] != (byte) 0xAA || buf[pos + 1] != (byte) 0xCC) {
                pos++;
                continue;
            }
            int length = frameLength(buf, pos);
            if (length < 0 || buf.length - pos < length) {
                break;
            }
            handle(Arrays.copyOfRange(buf, pos, pos + length));
            pos += length;
        }
        inbound.reset();
        inbound.write(buf, pos, buf.length - pos);
    }

    /** 16 bytes for the toy id (03 FF) and firmware start (03 30), 8 + n for a firmware packet of n bytes, else 8. */
    private static int frameLength(byte[] buf, int pos) {
        int kind = buf[pos + 3] & 0xFF;
        if (kind == 0xFF || kind == 0x30) {
            return 16;
        }
        if (kind == 0x31) {
            return buf.length > pos + 6 ? 8 + (buf[pos + 6] & 0xFF) : -1;
        }
        return 8;
    }

    private void handle(byte[] frame) {
        frames.add(frame);
        int kind = frame[3] & 0xFF;
        boolean checksumOk = frame[frame.length - 1] == checksum(frame, 2, frame.length - 1);
        if (kind == 0x31) {
            firmwarePacket(frame, checksumOk);
            return;
        }
        if (!checksumOk) {
            return;
        }
        if (kind == 0x30) {
            firmwareHeader = Arrays.copyOfRange(frame, 4, 8);
            firmwareCrc = Arrays.copyOfRange(frame, 8, 12);
            firmware.reset();
            nextPacket = 0;
            firmwareDone = false;
            ack(0x30);
            return;
        }
        if (kind == 0x33) {
            firmwareDone = nextPacket > 0;
            ack(0x33);
            return;
        }
        if (kind == 0xFF) {
            ack(0x8E);     // toy id
            return;
        }
        int code = frame[6] & 0xFF;
        switch (code) {
            case 0xFF:     // open data
                ack(0xFF);
                if (!dataOpen) {
                    dataOpen = true;
                    ticks = 0;
                    send(batteryFrame());
                    main.postDelayed(ticker, 1000);
                }
                break;
            case 0x0A:     // mode: 90 focus, 80 relax, else pair with a toy of that kind
                int mode = frame[4] & 0xFF;
                if (mode == 0x90 || mode == 0x80) {
                    ack(0x0A);
                } else if (toy != null && toy.isPresent() && toy.getPairingCode() == mode) {
                    toyPaired = true;
                    ack(0x0A);
                }
                break;
            case 0x07:     // start brain control
                if (brainControlFails) {
                    break;
                }
                brainControl = true;
                ack(0x07);
                break;
            case 0x08:     // pause
            case 0x09:     // close brain control
                brainControl = false;
                ack(code);
                break;
            case 0x00:     // close all data
                brainControl = false;
                dataOpen = false;
                ack(0x00, 0x00);
                break;
            case 0x8A:     // battery of the paired toy
                if (toyPaired && toy.isPresent()) {
                    ack(0x8A, toy.getBattery());
                }
                break;
            case 0x26:     // reboot
                ack(0x26);
                main.post(this::dropLink);
                break;
            case 0xEC:     // LED
            case 0xEF:     // LED follows audio
            case 0x34:     // gyro
            case 0x24:     // SW sub-mode
            case 0x31:     // switch off 30 s after the link ends
                ack(code);
                break;
            default:
                break;
        }
    }

    private void firmwarePacket(byte[] frame, boolean checksumOk) {
        int index = (frame[4] & 0xFF) | ((frame[5] & 0xFF) << 8);
        if (!checksumOk || nextPacket < 0 || index != nextPacket) {
            send(new byte[]{(byte) 0xAA, (byte) 0xEE, 0x31, checksum(new byte[]{0x31}, 0, 1)});
            return;
        }
        firmware.write(frame, 7, frame[6] & 0xFF);
        nextPacket++;
        ack(0x31);
    }

    private void ack(int... codeAndData) {
        byte[] frame = new byte[codeAndData.length + 3];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0xDD;
        for (int i = 0; i < codeAndData.length; i++) {
            frame[2 + i] = (byte) codeAndData[i];
        }
        frame[frame.length - 1] = checksum(frame, 2, frame.length - 1);
        send(frame);
    }

    private byte[] batteryFrame() {
        byte[] frame = {0x55, 0x55, 0x02, 0x01, (byte) battery, 0};
        frame[5] = checksum(frame, 2, 5);
        return frame;
    }

    private byte[] dataFrame() {
        byte[] frame = new byte[36];
        frame[0] = 0x55;
        frame[1] = 0x55;
        frame[2] = 0x20;
        frame[3] = 0x02;
        frame[4] = (byte) (worn ? 0 : NOT_WORN_SIGNAL);
        frame[5] = 0x04;
        frame[6] = (byte) (worn ? attention : 0);
        frame[7] = 0x05;
        frame[8] = (byte) (worn ? meditation : 0);
        frame[9] = 0x04;
        frame[10] = 0x18;
        for (int i = 0; i < 8; i++) {
            int value = worn ? bands[i] : 0;
            frame[11 + i * 3] = (byte) (value >> 16);
            frame[12 + i * 3] = (byte) (value >> 8);
            frame[13 + i * 3] = (byte) value;
        }
        frame[35] = checksum(frame, 2, 35);
        return frame;
    }

    /** Inverted low byte of the sum of bytes from..to-1. */
    private static byte checksum(byte[] bytes, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += bytes[i];
        }
        return (byte) ~sum;
    }
}
