/*
 * Pairs a photo with an integer id and an editable description, and compares and hashes records by
 * all three.
 */
package ui.form;

import kotlin.jvm.internal.Intrinsics;

public final class SofiaPhotoDB {
    private final int id;

    private final SofiaPhoto photo;

    private String description;

    public SofiaPhotoDB(int id, SofiaPhoto photo, String description) {
        this.id = id;
        this.photo = photo;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final SofiaPhoto getPhoto() {
        return this.photo;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SofiaPhotoDB)) return false;
        SofiaPhotoDB sofiaPhotoDB = (SofiaPhotoDB) o;
        if (id != sofiaPhotoDB.id) {
            return false;
        }
        // Delegates to SofiaPhoto.equals, so path, bitmap and date text must all match as well.
        if (!Intrinsics.areEqual(photo, sofiaPhotoDB.photo)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, sofiaPhotoDB.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // photo.hashCode is called directly, so photo must be non-null. Because description feeds
        // the hash, editing it while the record is in a hash-based set, or used as a map key,
        // leaves the record under its old hash.
        int result = Integer.hashCode(id);
        result = 31 * result + photo.hashCode();
        result = 31 * result + (description == null ? 0 : description.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SofiaPhotoDB(id=" + id + ", photo=" + photo + ", description=" + description + ")";
    }
}
