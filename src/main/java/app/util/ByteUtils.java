package app.util;

import java.math.BigInteger;

/**
 * 字节数组与数值、十六进制字符串的转换；int/long 按低位在前排列
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 大整数转成32字节的无符号大端数组（SM2坐标的长度）
     */
    public static byte[] toByteArray(BigInteger n) {
        byte[] raw = n.toByteArray();
        if (raw.length == 32) {
            return raw;
        }
        byte[] out = new byte[32];
        if (raw.length > 32) {
            // Drops the leading sign byte.
            System.arraycopy(raw, raw.length - 32, out, 0, 32);
        } else {
            System.arraycopy(raw, 0, out, 32 - raw.length, raw.length);
        }
        return out;
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }

    public static byte[] intToBytes(int n) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (n >> (8 * i));
        }
        return bytes;
    }

    public static int bytesToInt(byte[] bytes) {
        int n = 0;
        for (int i = 0; i < 4; i++) {
            n |= (bytes[i] & 0xff) << (8 * i);
        }
        return n;
    }

    public static byte[] longToBytes(long n) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (n >> (8 * i));
        }
        return bytes;
    }
}
