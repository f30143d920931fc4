package escpos;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the ESC/POS image encoder the advisor's recipe printing calls (no registry serves a
 * library under this package). It turns each added bitmap into a "GS v 0" raster image: one bit per
 * dot, a dot printed where the pixel is darker than mid-grey (transparent pixels count as white).
 * Only the members the app calls: create(), addImage(Bitmap), build().
 */
public final class EscPosBuilder {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private EscPosBuilder() {
    }

    public static EscPosBuilder create() {
        return new EscPosBuilder();
    }

    public EscPosBuilder addImage(Bitmap bitmap) {
        if (bitmap == null) {
            return this;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0x00);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int b = 0; b < bytesPerRow; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < width && isDark(bitmap.getPixel(x, y))) {
                        value |= 0x80 >> bit;
                    }
                }
                out.write(value);
            }
        }
        return this;
    }

    public byte[] build() {
        return out.toByteArray();
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return luminance < 128;
    }
}
