package ui.form;

import android.graphics.Bitmap;

/**
 * A mutable gallery entry. equals and hashCode read both fields, so changing a slot while it sits
 * in a hashed collection changes its hash.
 */
public final class SofiaGallerySlot {
    private String path;
    private Bitmap bitmap;

    public SofiaGallerySlot(String str, Bitmap bitmap) {
        this.path = str;
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setPath(String str) {
        this.path = str;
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
        String str = this.path;
        int i = 0;
        // The hash is 31 * pathHash + bitmapHash, with a null field counting as 0. An empty slot
        // therefore hashes to 0.
        int i2 = (str == null ? 0 : str.hashCode()) * 31;
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            i = bitmap.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        return "SofiaGallerySlot(path=" + this.path + ", bitmap=" + this.bitmap + ")";
    }

    /**
     * Bit 1 of i drops str and bit 2 drops bitmap. i = 3 gives an empty slot, which is how
     * initSlots builds them.
     */
    public SofiaGallerySlot(String str, Bitmap bitmap, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : bitmap);
    }
}
