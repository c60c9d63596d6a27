// Stand-in for the ZenmeLio RFID reader SDK's ReaderUtil (vendor SDK, served by no registry).
package com.zenmelio.old;

public class ReaderUtil {

    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
