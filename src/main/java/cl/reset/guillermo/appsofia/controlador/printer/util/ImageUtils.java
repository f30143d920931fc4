/*
 * Scales a bitmap to a target width while keeping its aspect ratio, and returns the input
 * unchanged when scaling is skipped or fails.
 */
package cl.reset.guillermo.appsofia.controlador.printer.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtils {

    public static Bitmap zoomBitmapByWidth(Bitmap bitmap, int desWidth) {
        if (desWidth <= 0 || bitmap == null) {
            return bitmap;
        }

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        float widthRatio = 0f;

        // The same factor is used on both axes: a 768x400 source with desWidth 384 gives 0.5, so
        // the result is 384x200.
        widthRatio= desWidth / (float) srcWidth;

        if (widthRatio <= 0) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(widthRatio, widthRatio);

        Bitmap bMapResult = bitmap;

        // On any Exception or OutOfMemoryError, bMapResult still holds the original bitmap, so
        // that is what is returned.
        try {
            bMapResult = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemor) {
            outOfMemor.printStackTrace();
        }
        return bMapResult;
    }

}
