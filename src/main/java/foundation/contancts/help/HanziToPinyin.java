/*
 * Splits a string into Token objects by scanning it one char at a time. ASCII chars gather into
 * LATIN runs, each Han char becomes a PINYIN token transliterated by ICU, and any other char
 * becomes an UNKNOWN token holding itself. getInstance returns a shared instance, though the
 * public constructor also allows separate ones.
 */
package foundation.contancts.help;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a string into tokens: runs of Latin text, single Chinese characters with their pinyin
 * (without tone marks), and anything else as it is.
 */
public class HanziToPinyin {

    public static HanziToPinyin instance;

    public Transliterator transliterator;

    /**
     * Synchronized so two threads cannot both create the shared instance.
     */
    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public HanziToPinyin() {
        // The compound ICU transform turns Han into Latin, then strips accents down to ASCII, then
        // lower-cases the result.
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    /**
     * Returns an empty list for null or empty input. Example: "ab中c" gives LATIN "ab", PINYIN for
     * 中, then LATIN "c".
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Any char below 128 counts as Latin, so digits, spaces and punctuation join the run
            // too.
            if (c < 128) {
                latin.append(c);
                continue;
            }
            // Flushes the pending run before each non-ASCII token, so the tokens keep the input's
            // order.
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String source = String.valueOf(c);
            // Each char is tested on its own, so a surrogate pair yields two UNKNOWN tokens.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                // trim drops any spacing the transform leaves around the syllable.
                tokens.add(new Token(Token.PINYIN, source, transliterator.transliterate(source).trim()));
            } else {
                tokens.add(new Token(Token.UNKNOWN, source, source));
            }
        }
        // Emits a run still pending at the end of the input.
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
