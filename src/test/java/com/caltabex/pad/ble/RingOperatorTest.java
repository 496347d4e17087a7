/*
 * Exercises RingOperator's firmware update path against Robolectric's Bluetooth GATT shadow and a
 * local HTTP server. One test writes a single firmware packet through the static mBluetoothGatt
 * handle and reads back the bytes the shadow recorded. The other downloads a small firmware file
 * and checks the header values RingOperator keeps in its static fields.
 */
package com.caltabex.pad.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.clj.fastble.data.BleDevice;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RingOperatorTest {

    /** A firmware packet is AA CC 03 31, the zero-based packet index low byte first, the length, the data and the checksum, in one write. */
    @Test
    public void firmwarePacketFrame() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:4E:00:00:00:02");
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(device);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleRingOperator.Service_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BleRingOperator.Write_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
        });
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        // The packet goes out through this static handle. The service holding the write
        // characteristic was added to it and discovered first.
        RingOperator.mBluetoothGatt = gatt;

        byte[] data = new byte[224];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // Packet 300 is sent as the zero-based index 299 = 0x012B, so the frame carries 2B 01.
        RingOperator.updateMCUByyuansheng(new BleDevice(device), RingOperator.HEAD, 300, data);

        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        // The 232 bytes are 7 of head, index and length, then 224 of data, then 1 checksum byte;
        // the length 224 is E0.
        assertEquals(232, frame.length);
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xCC, 0x03, 0x31, 0x2B, 0x01, (byte) 0xE0}, Arrays.copyOf(frame, 7));
        assertArrayEquals(data, Arrays.copyOfRange(frame, 7, 231));
        int sum = 0;
        // The checksum covers bytes 2 to 230, from 03 through the data, leaving out AA CC. Adding
        // signed bytes is fine because only the low byte of the sum is kept.
        for (int i = 2; i < 231; i++) {
            sum += frame[i];
        }
        assertEquals((byte) ~sum, frame[231]);
    }

    /** The firmware file's bytes 4-7 go with the start command, 8-11 are its CRC32, byte 12 is where the payload starts. */
    @Test
    public void firmwareFileHeader() throws Exception {
        final byte[] file = new byte[64];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) i;
        }
        // Byte 12 is set to 32 so its value differs from its offset, which shows the payload start
        // is read from the file.
        file[12] = 32;
        // Port 0 picks a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ring.bin", exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(file);
            }
        });
        server.start();
        try {
            // The fields are checked after this call returns and the server has stopped, so the
            // download and parsing finish within the call.
            RingOperator.downloadFileAndWriteFile(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/ring.bin");
        } finally {
            // The server is stopped in finally, so it ends even if the download throws.
            server.stop(0);
        }

        assertArrayEquals(new byte[]{4, 5, 6, 7}, RingOperator.firmUpgradeByte0);
        assertArrayEquals(new byte[]{8, 9, 10, 11}, RingOperator.firmUpgradeCRC32);
        assertEquals(32, RingOperator.payload);
    }
}
