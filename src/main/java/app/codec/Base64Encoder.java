package app.codec;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a photo into the Base64 text the upload forms send after "data:image/jpeg;base64,".
 * Missing, written from its callers (the photo and evidence records); ImageLoader beside it
 * loads the bitmaps.
 */
public class Base64Encoder {

    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }
}
