// Stand-in for BluetoothKit (com.inuker.bluetooth.library): byte helpers.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {

    /**
     * Two upper-case hex digits per byte, e.g. {0x01, 0x5A} gives "015A"; null gives "".
     */
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
