/*
 * Frames a string for block processing: a four-byte big-endian byte count, then the UTF-8 bytes,
 * then zero bytes until the total is a multiple of 8.
 */
package com.cyvolio.channel.common.http.utils;

public class PaddingRawData {

    public static byte[] padding(String padding) {

        try {
            byte[] raw = padding.getBytes("utf-8");
            int i = raw.length;   //获取字节长度

            // y is the padding that brings 4 + length up to a multiple of 8: "abc" has 3 bytes, x
            // = 7, y = 1, total 8; "abcd" gives x = 0, y = 0, total 8.
            int x = (i + 4) % 8;
            int y = x == 0 ? 0 : 8 - x;

            byte[] result = new byte[raw.length + 4 + y];

            result[0] = (byte) ((i >> 24) & 0xFF);
            result[1] = (byte) ((i >> 16) & 0xFF);
            result[2] = (byte) ((i >> 8) & 0xFF);
            result[3] = (byte) (i & 0xFF);

            for (int k = 0; k < raw.length; k++) {
                result[k + 4] = raw[k];
            }

            for (int j = y; j > 0; j--) {
                result[result.length - j] = 0;
            }

            return result;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }

    }
}
