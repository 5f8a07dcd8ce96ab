/*
 * Wraps an Android Bitmap as a ZXing luminance source by copying its pixels once into a row-major
 * byte array, one byte per pixel, which getRow and getMatrix then read.
 */
package decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    public byte bitmapPixels[];

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());//父类构造函数

        // 首先，要取得该图片的像素数组内容
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());

        // 将int数组转换为byte数组，也就是取像素值中蓝色值部分作为辨析内容
        for (int i = 0; i < data.length; i++) {
            // The cast keeps only the low 8 bits, the blue channel, so pixel 0xFF336699 is stored
            // as 0x99 (signed -103).
            this.bitmapPixels[i] = (byte) data[i];
        }
    }


    /**
     * 返回图像中的一行像素值。
     *
     * @param y   要获取的行。
     * @param row 用于存放该行数据的数组，长度至少为 getWidth()。
     * @return 传入的 row 数组
     */
    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y begins at offset y * width; for example, y = 2 with width 100 copies bytes 200 to
        // 299.
        System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
        return row;
    }

    /**
     * 获取整幅图像的像素值，作为解码算法的原始材料。
     *
     * @return 按行排列的像素值数组
     */
    @Override
    public byte[] getMatrix() {
        return bitmapPixels;
    }

}
