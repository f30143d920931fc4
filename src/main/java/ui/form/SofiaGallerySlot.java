/*
 * Mutable pair of an optional file path and an optional bitmap, compared and hashed by both
 * values.
 */
package ui.form;

import android.graphics.Bitmap;

public final class SofiaGallerySlot {
    /**
     * path has no getter; apart from equals, hashCode and toString it is only written, by the
     * constructors and setPath.
     */
    private String path;
    private Bitmap bitmap;

    public SofiaGallerySlot(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SofiaGallerySlot)) {
            return false;
        }
        SofiaGallerySlot sofiaGallerySlot = (SofiaGallerySlot) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.path, sofiaGallerySlot.path)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, sofiaGallerySlot.bitmap);
    }

    @Override
    public int hashCode() {
        String path = this.path;
        int bitmapHash = 0;
        int pathHash = (path == null ? 0 : path.hashCode()) * 31;
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            bitmapHash = bitmap.hashCode();
        }
        return pathHash + bitmapHash;
    }

    @Override
    public String toString() {
        return "SofiaGallerySlot(path=" + this.path + ", bitmap=" + this.bitmap + ")";
    }

    /**
     * Bit 1 of mask drops path and bit 2 drops bitmap. mask = 3 gives an empty slot, which is how
     * initSlots builds them.
     */
    public SofiaGallerySlot(String path, Bitmap bitmap, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : path, (mask & 2) != 0 ? null : bitmap);
    }
}
