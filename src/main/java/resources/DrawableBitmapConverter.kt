package resources

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import s0.D1_2
import s0.Q_2

/**
 * Helper object to convert Android Drawable resources to image bitmaps
 */
object DrawableBitmapConverter {
    /**
     * Converts a bitmap drawable resource to an image bitmap
     */
    @JvmStatic
    fun fromDrawableResource(companion: D1_2.a_2, resources: Resources, drawableRes: Int): D1_2 {
        val drawable = resources.getDrawable(drawableRes, null)
        // Only bitmap resources work here. Vector or shape drawables fail this cast with
        // ClassCastException.
        return Q_2.c((drawable as BitmapDrawable).bitmap)
    }
}
