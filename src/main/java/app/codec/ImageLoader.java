/*
 * Decodes an image file into a Bitmap shrunk by a power-of-two factor chosen from a target size,
 * 128 by 128 by default. load reads only the bounds, turns them into a sample size via
 * calculateInSampleSize, then decodes the pixels at that factor. getInstance hands out one shared
 * object whose setters store the path and size and return it for chaining.
 */
package app.codec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageLoader {
    private String path;

    private int width;

    private int height;

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * built object.
     */
    private static volatile ImageLoader instance;

    protected ImageLoader() {
        width = 128;
        height = 128;
    }

    /** Largest power of two that keeps the halved image above the requested size. */
    private int calculateInSampleSize(
            final BitmapFactory.Options bitmapOptions,
            final int reqWidth,
            final int reqHeight)
    {
        final int realHeight = bitmapOptions.outHeight;
        int height = realHeight;
        final var realWidth = bitmapOptions.outWidth;
        int mWidth = realWidth;
        int sampleSize = 1;
        // With a 1000 by 800 image and a 128 by 128 target, the halves are 500 and 400; the loop
        // doubles the factor to 2 and then 4, and stops because 500/4 is 125, which is not above
        // 128, giving 4.
        if (height > reqHeight || mWidth > reqWidth) {
            height /= 2;
            mWidth /= 2;
            while (height / sampleSize > reqHeight && mWidth / sampleSize > reqWidth) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            final var loader = ImageLoader.class;
            synchronized (loader) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public ImageLoader setPath(final String path) {
        this.path = path;
        return instance;
    }

    public Bitmap load() throws FileNotFoundException {
        final var file = new File(this.path);
        if (file.exists()) {
            final var bitmapOptions = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight, allocating no pixels.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.path, bitmapOptions);
            final int sampleSize = calculateInSampleSize(bitmapOptions, width, height);
            bitmapOptions.inSampleSize = sampleSize;
            bitmapOptions.inJustDecodeBounds = false;
            var bitmap = BitmapFactory.decodeFile(this.path, bitmapOptions);
            return bitmap;
        }
        // Declared: the Java callers catch FileNotFoundException around load().
        throw sneakyThrow(new FileNotFoundException());
    }

    public ImageLoader setSize(final int height, final int width) {
        this.height = height;
        this.width = width;
        return instance;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
