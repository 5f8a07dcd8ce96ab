/*
 * Reports whether a string has any character outside the accepted text ranges, or any character in
 * the 0x2600–0x27BF block.
 */
package com.lanlatro.epark.util;

/**
 * 表情符号检查
 */
public class EmojiTools {

    /**
     * 是否含有表情等非文字字符
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // Surrogate halves (0xD800–0xDFFF) fall outside these ranges, so every character above
            // U+FFFF counts as a hit.
            boolean isText = c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                    || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
            if (!isText || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }
}
