/*
 * An EditText that filters emoji input. Each constructor attaches an EmojiFilterTextWatcher and
 * passes it the view itself. The static helpers read and write the view's public fields (previous
 * text, cursor, emoji flag, context) from outside the instance. Each setter returns the value it
 * stored.
 */
package foundation.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.widget.view.EmojiFilterTextWatcher;

/**
 * 过滤表情符号的输入框
 */

public class ContainsEmojiEditText extends EditText{

    public String previousText;
    public boolean containsEmoji;
    public int cursor;
    public Context context;

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Both constructors register the watcher. The method is final, so a subclass cannot
        // replace it while the object is still being constructed.
        setupWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupWatcher();
    }

    public final void setupWatcher() {
        this.addTextChangedListener(new EmojiFilterTextWatcher(this));
    }

    // 只要含有一个不允许的字符即视为含有表情
    public static boolean containsEmoji(String source) {
        // Checks one UTF-16 char at a time and stops at the first disallowed one. An empty string
        // returns false, and a null source throws NullPointerException from length().
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) {
                return true;
            }
        }
        return false;

    }

    /**
     * The test works on single UTF-16 chars, so surrogates (0xD800–0xDFFF) are rejected. For "a😀",
     * 'a' (0x61) passes, but the high surrogate 0xD83D fails. Control chars below 0x20 other than
     * NUL, tab, LF and CR are also rejected, as are 0xFFFE and 0xFFFF.
     */
    public static boolean isAllowedChar(char cp) {
        return (cp == 0x0)
                || (cp == 0x9)
                || (cp == 0xA)
                || (cp == 0xD)
                || ((cp >= 0x20) && (cp <= 0xD7FF))
                || ((cp >= 0xE000) && (cp <= 0xFFFD))
                || ((cp >= 0x10000) && (cp <= 0x10FFFF));
    }

    public static String setPreviousText(ContainsEmojiEditText view, String value) {
        view.previousText = value;
        return value;
    }

    public static Context getEditContext(ContainsEmojiEditText view) {
        return view.context;
    }

    public static int setCursor(ContainsEmojiEditText view, int value) {
        view.cursor = value;
        return value;
    }

    public static int getCursor(ContainsEmojiEditText view) {
        return view.cursor;
    }



    public static boolean setContainsEmoji(ContainsEmojiEditText view, boolean value) {
        view.containsEmoji = value;
        return value;
    }

    public static boolean isContainsEmoji(ContainsEmojiEditText view) {
        return view.containsEmoji;
    }

    public static String getPreviousText(ContainsEmojiEditText view) {
        return view.previousText;
    }

}
