/*
 * Stand-in for the missing part of the maker's push library (com.synedex.pushlib): bytes as hex
 * for the log.
 */
package com.synedex.pushlib.util;

public class ParamsConst {

    public static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
