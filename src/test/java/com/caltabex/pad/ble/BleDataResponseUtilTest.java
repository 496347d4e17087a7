/*
 * Feeds hex frames from a ring to BleDataResponseUtil and checks the broadcasts it sends, read
 * back from Robolectric's record of the application's broadcast intents. getBigData turns a 55 55
 * 20 frame into wear state, attention, meditation and eight band values. detectResponseData turns
 * battery frames into ring or toy levels. takeBroadcast clears the record after each look, so
 * every assertion sees only what the last call sent.
 */
package com.caltabex.pad.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.clj.fastble.data.BleDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleDataResponseUtilTest {

    /**
     * Eight bands of three bytes each, read high byte first. For example, 0186a0 is 100000 and
     * 0007d0 is 2000, matching delta down to middle gamma in the first test.
     */
    private static final String BANDS = "0186a0" + "00c350" + "004e20" + "003a98" + "002710" + "001f40" + "000fa0" + "0007d0";

    private Application app;
    private BleDevice ring;
    private BleDataResponseUtil util;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:4E:00:00:00:01");
        shadowOf(device).setName("AI00000001");
        ring = new BleDevice(device);
        util = new BleDataResponseUtil(app);
        // The record is cleared after the util is made, so only broadcasts from the calls under
        // test are found.
        shadowOf(app).clearBroadcastIntents();
    }

    /**
     * Returns the last sent intent with this action, or null if there is none, and empties the
     * record either way.
     */
    private Intent takeBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent found = null;
        for (Intent intent : sent) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        shadowOf(app).clearBroadcastIntents();
        return found;
    }

    /** 55 55 20: wear state in byte 4 (0 = worn), attention in 6, meditation in 8, then eight bands of 3 bytes after the 04 18 that follows meditation. */
    @Test
    public void bigDataFrameGivesWearStateAttentionMeditationAndBands() {
        util.getBigData(ring, 1, "5555200200043c0532" + "0418" + BANDS + "00");
        Intent worn = takeBroadcast(BleDataResponseUtil.TRAINMAP_RING_BIGDATA_BROCAST);
        assertEquals(0, worn.getIntExtra("okDai", -1));
        assertEquals(60, worn.getIntExtra("att", -1));
        assertEquals(50, worn.getIntExtra("med", -1));
        assertEquals(100000, worn.getIntExtra("delta_websocketdata", -1));
        assertEquals(50000, worn.getIntExtra("theta_websocketdata", -1));
        assertEquals(20000, worn.getIntExtra("low_alpha_websocketdata", -1));
        assertEquals(15000, worn.getIntExtra("high_alpha_websocketdata", -1));
        assertEquals(10000, worn.getIntExtra("low_beta_websocketdata", -1));
        assertEquals(8000, worn.getIntExtra("high_beta_websocketdata", -1));
        assertEquals(4000, worn.getIntExtra("low_gamma_websocketdata", -1));
        assertEquals(2000, worn.getIntExtra("middle_gamma_websocketdata", -1));

        // Attention 0x18 = 24 makes bytes 5 and 6 read 04 18, the same pair that comes before the
        // bands. The bands still come out as before, so they are taken from the pair after
        // meditation.
        util.getBigData(ring, 1, "555520020004180532" + "0418" + BANDS + "00");
        Intent attention24 = takeBroadcast(BleDataResponseUtil.TRAINMAP_RING_BIGDATA_BROCAST);
        assertEquals(24, attention24.getIntExtra("att", -1));
        assertEquals(100000, attention24.getIntExtra("delta_websocketdata", -1));
        assertEquals(2000, attention24.getIntExtra("middle_gamma_websocketdata", -1));

        // Byte 4 is c8, so okDai is 200 and the ring counts as not worn. A broadcast is still
        // sent, with attention 0.
        util.getBigData(ring, 1, "55552002c8040005000418" + "000000000000000000000000000000000000000000000000" + "00");
        Intent notWorn = takeBroadcast(BleDataResponseUtil.TRAINMAP_RING_BIGDATA_BROCAST);
        assertEquals(0xc8, notWorn.getIntExtra("okDai", -1));
        assertEquals(0, notWorn.getIntExtra("att", -1));

        // The bands are cut to 20 of their 24 bytes and the trailing byte is missing. The frame is
        // too short, so nothing is broadcast.
        util.getBigData(ring, 1, "5555200200043c05320418" + BANDS.substring(0, 40));
        assertNull(takeBroadcast(BleDataResponseUtil.TRAINMAP_RING_BIGDATA_BROCAST));
    }

    /** Ring battery 55 55 02 xx PP and toy battery aa dd 8a PP; a level over 100 is dropped. */
    @Test
    public void batteryFramesGiveRingAndToyLevels() {
        // In 55 55 02 01 50 ac the level is byte 4: 0x50 = 80.
        util.detectResponseData(app, 1, ring, "5555020150ac", null, null, null);
        assertEquals(80, takeBroadcast(BleDataResponseUtil.TRAINMAP_RING_POWER_ACTION_BROCAST).getIntExtra("ringPower", -1));

        // In aa dd 8a 41 34 the toy level is byte 3: 0x41 = 65.
        util.detectResponseData(app, 1, ring, "aadd8a4134", null, null, null);
        assertEquals(65, takeBroadcast(BleDataResponseUtil.TRAINMAP_TOY_POWER_ACTION_BROCAST).getIntExtra("toyPower", -1));

        // Byte 4 is 0x65 = 101, which is over 100, so no ring level is sent.
        util.detectResponseData(app, 1, ring, "5555020165", null, null, null);
        assertNull(takeBroadcast(BleDataResponseUtil.TRAINMAP_RING_POWER_ACTION_BROCAST));
    }
}
