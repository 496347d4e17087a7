/*
 * Checks the ring command framing of BleRingOperator. getOneCmdData puts the AA CC head before a
 * body. cmdCheckSum gives the inverted low byte of the sum of the bytes it is given.
 */
package com.caltabex.pad.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BleRingOperatorTest {

    /** A command is AA CC, the body, then the inverted low byte of the body's sum; the fixed six-byte bodies end with it already. */
    @Test
    public void commandChecksumIsInvertedLowByteOfBodySum() {
        BleRingOperator operator = BleRingOperator.getInstance(RuntimeEnvironment.getApplication());

        // 03+00+90+02+0A = 0x9F; inverted, that is 0x60, which ends the frame.
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xCC, 0x03, 0x00, (byte) 0x90, 0x02, 0x0A, 0x60},
                operator.getOneCmdData(BleRingOperator.HEAD, BleRingOperator.Concentration_CMD, true));
        // OPEN_DATA_CMD already ends in its checksum: 03+00+00+00+FF = 0x102, low byte 02,
        // inverted FD.
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xCC, 0x03, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFD},
                operator.getOneCmdData(BleRingOperator.HEAD, BleRingOperator.OPEN_DATA_CMD, false));
        // 03 + EC = 0xEF; inverted, that is 0x10.
        assertEquals(0x10, operator.cmdCheckSum(new byte[]{0x03, (byte) 0xEC}));

        byte[][] fixedBodies = {BleRingOperator.OPEN_DATA_CMD, BleRingOperator.Ring_CMD, BleRingOperator.Ring_CMD_CLOSE,
                BleRingOperator.Ring_CMD_CLOSE_ALL_DATA, BleRingOperator.Ring_CMD_PAUSE, BleRingOperator.Get_Toy_CMD,
                BleRingOperator.GetMac_CMD, BleRingOperator.SWZHUANZHULI_CMD, BleRingOperator.SWMINXIANG_CMD};
        for (byte[] body : fixedBodies) {
            // Each fixed body's sixth byte must equal the checksum of its first five bytes.
            assertEquals(body[5], operator.cmdCheckSum(Arrays.copyOf(body, 5)));
        }
    }
}
