/*
 * Interpolates between two "#RRGGBB" strings one channel at a time. Red moves first, green only
 * once red reaches its target, and blue only once green does, so the three channels share one
 * linear path whose length is the sum of their distances. Progress is kept in the public last*
 * fields, which persist across calls on the same instance, and the result is rebuilt as lowercase
 * hex with each channel padded to two digits.
 */
package app.animation;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {

    /**
     * -1 marks a channel that has not been seeded yet; evaluate copies the start colour's channel
     * into it on the first call.
     */
    public int lastRed = -1;

    public int lastGreen = -1;

    public int lastBlue = -1;

    /**
     * Conversions from decimal to two-digit hex.
     */
    public final String toHex(int value) {
        String str = Integer.toHexString(value);
        return str.length() == 1 ? "0" + str : str;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        // colors in "#RRGGBB" form
        String startColor = (String) startValue;
        String endColor = (String) endValue;

        int sr = Integer.parseInt(startColor.substring(1, 3), 16);
        int sg = Integer.parseInt(startColor.substring(3, 5), 16);
        int sb = Integer.parseInt(startColor.substring(5, 7), 16);

        int er = Integer.parseInt(endColor.substring(1, 3), 16);
        int eg = Integer.parseInt(endColor.substring(3, 5), 16);
        int eb = Integer.parseInt(endColor.substring(5, 7), 16);

        if (lastRed == -1) {
            lastRed = sr;
        }
        if (lastGreen == -1) {
            lastGreen = sg;
        }
        if (lastBlue == -1) {
            lastBlue = sb;
        }

        // Example: #000000 to #0A1400 gives m = 10 + 20 + 0 = 30. At fraction 0.5, red is clamped
        // to 10, green gets 15 − 10 = 5, and blue waits, giving "#0a0500".
        int m = Math.abs(sr - er) + Math.abs(sg - eg) + Math.abs(sb - eb);

        if (lastRed != er) {
            lastRed = lastStep(sr, er, m, 0, fraction);
        }
        if (lastRed == er && lastGreen != eg) {
            lastGreen = lastStep(sg, eg, m, Math.abs(sr - er), fraction);
        }
        if (lastGreen == eg && lastBlue != eb) {
            lastBlue = lastStep(sb, eb, m, Math.abs(sr - er) + Math.abs(sg - eg), fraction);
        }

        return "#" + toHex(lastRed) + toHex(lastGreen) + toHex(lastBlue);
    }

    /**
     * value is the distance already spent by earlier channels. The channel moves from start toward
     * end by fraction*m − value, truncated to int and clamped at end.
     */
    public final int lastStep(int start, int end, int m, int value, float fraction) {
        int last;
        if (start > end) {
            last = (int) (start - (fraction * m - value));
            if (last < end) {
                last = end;
            }
        } else {
            last = (int) (start + (fraction * m - value));
            if (last > end) {
                last = end;
            }
        }
        return last;
    }

}
