package resources

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Helper object to convert Android Drawable resources to image bitmaps
 */
object DrawableBitmapConverter {
    /**
     * Converts a bitmap drawable resource to an image bitmap
     */
    @JvmStatic
    fun fromDrawableResource(companion: ImageBitmap.Companion, resources: Resources, drawableRes: Int): ImageBitmap {
        val drawable = resources.getDrawable(drawableRes, null)
        // Only bitmap resources work here. Vector or shape drawables fail this cast with
        // ClassCastException.
        return (drawable as BitmapDrawable).bitmap.asImageBitmap()
    }
}
