/*
 * Stand-in for the maker's string-encoding library (com.synedex.factory). The code's hidden strings
 * stay hidden: binstrToStr hands its input back as it is, undecoded.
 */
package com.synedex.factory;

public class EncryptionUtilFactory {
    private static final EncryptionUtilFactory DEFAULT = new EncryptionUtilFactory();

    public static EncryptionUtilFactory getDefault(boolean debug) {
        return DEFAULT;
    }

    public Epark createEpark() {
        return new Epark();
    }

    public static class Epark {
        public String binstrToStr(String binstr) {
            return binstr;
        }
    }
}
