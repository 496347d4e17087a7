package com.clj.fastble.utils;

/**
 * Stand-in for FastBle's HexUtil (FastBle is not served by any registry): bytes as lower-case hex,
 * two digits a byte, no separators; null gives "".
 */
public class HexUtil {

    public static String formatHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16));
            sb.append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString();
    }
}
