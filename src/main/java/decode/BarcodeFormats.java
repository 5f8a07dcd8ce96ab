/*
 * Holds three fixed sets of zxing BarcodeFormat values as static constants, and the private
 * constructor keeps the class from being instantiated.
 */
package decode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * Groups of formats the decode threads ask zxing for: one-dimensional bar codes (only when bar
 * codes are enabled), the QR code, and the other two-dimensional codes.
 */
public final class BarcodeFormats {

    /**
     * Eleven linear formats: the UPC and EAN families, the two RSS variants, Code 39, 93 and 128,
     * ITF and Codabar.
     */
    public static final Set<BarcodeFormat> BAR_CODE_FORMATS = EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    public static final Set<BarcodeFormat> MAIN_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

    /**
     * The two-dimensional formats other than QR: Data Matrix, Aztec and PDF417.
     */
    public static final Set<BarcodeFormat> EXTRA_FORMATS = EnumSet.of(
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);

    private BarcodeFormats() {
    }
}
