/*
 * Reads a bitmap's ARGB pixels into a luminance source, binarizes them with HybridBinarizer and
 * decodes them with MultiFormatReader. It returns the decoded text, or null on any failure.
 */
package com.lanlatro.epark.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 用zxing识别图片中的二维码
 */
public class ZxingUtil {

    /**
     * @return 二维码内容，图片为空或识别不出时为null
     */
    public static String getStringFromQRCode(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // One int per pixel, e.g. a 1024×1024 bitmap needs about 4 MB here in addition to the
        // bitmap.
        int[] pixels = new int[width * height];
        // A stride equal to the width packs rows back to back, which is the layout
        // RGBLuminanceSource expects.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The character set guides how byte-mode text is decoded; TRY_HARDER spends more time
        // searching for a code.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // Without a POSSIBLE_FORMATS hint, MultiFormatReader tries all the formats it
            // supports, not only QR.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            // NotFoundException and every other failure give null.
            return null;
        }
    }
}
