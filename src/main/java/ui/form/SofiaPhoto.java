/*
 * Holds one photo as its file path, an optional decoded bitmap and an optional date text, with
 * value-style equality, hashing and text form.
 */
package ui.form;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SofiaPhoto {
    private final String path;

    private Bitmap bitmap;

    private String dateString;

    public SofiaPhoto(String path, Bitmap bitmap, String dateString) {
        this.path = path;
        this.bitmap = bitmap;
        this.dateString = dateString;
    }

    /**
     * Bit 2 of mask forces bitmap to null and bit 4 forces dateString to null, whatever was
     * passed; path is always kept. Example: mask 6 gives a photo with only its path.
     */
    public  SofiaPhoto(String path, Bitmap bitmap, String dateString, int mask, DefaultConstructorMarker marker) {
        this(path, (mask & 2) != 0 ? (Bitmap) null : bitmap, (mask & 4) != 0 ? (String) null : dateString);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    /**
     * Two photos are equal only when path, bitmap and dateString all match, each compared
     * null-aware through its own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SofiaPhoto)) return false;
        SofiaPhoto sofiaPhoto = (SofiaPhoto) o;
        if (!Intrinsics.areEqual(path, sofiaPhoto.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(bitmap, sofiaPhoto.bitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(dateString, sofiaPhoto.dateString)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal photos hash alike. path is
        // dereferenced directly and must be non-null here, and setBitmap changes the hash of an
        // existing object.
        int result = path.hashCode();
        result = 31 * result + (bitmap == null ? 0 : bitmap.hashCode());
        result = 31 * result + (dateString == null ? 0 : dateString.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SofiaPhoto(path=" + path + ", bitmap=" + bitmap + ", dateString=" + dateString + ")";
    }
}
