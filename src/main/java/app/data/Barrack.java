/*
 * Holds an immutable description of a plot: ids for its field, farm, crop and variety, an area in
 * hectares, a row count and a row list string. The constructor sets every field once and rejects
 * null strings. Only id, name and hectares have getters. Equality and hashing cover all ten
 * fields, while toString prints a short subset.
 */
package app.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Instances can serve as map keys or set members, since equals and hashCode read only final
 * fields.
 */
public final class Barrack {
    public static final Companion Companion = new Companion(null);
    public static final int UNSET_ID = 0;
    private final int id;
    private final String name;
    /**
     * Set from the constructor's user parameter; it has no getter and is read only by equals and
     * hashCode.
     */
    private final String owner;
    private final String fieldId;
    private final String farmId;
    private final String cropId;
    private final String varietyId;
    private final double hectares;
    private final int rowCount;
    /**
     * Kept as one string beside rowCount, and nothing here checks that the two agree.
     */
    private final String rowsList;

    /**
     * Every String argument must be non-null or the Intrinsics check fails before any field is
     * set; id, hectares and rowCount are stored without range checks.
     */
    public Barrack(int id, String name, String user, String fieldId, String farmId, String cropId, String varietyId, double hectares, int rowCount, String rowsList) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(fieldId, "fieldId");
        Intrinsics.checkNotNullParameter(farmId, "farmId");
        Intrinsics.checkNotNullParameter(cropId, "cropId");
        Intrinsics.checkNotNullParameter(varietyId, "varietyId");
        Intrinsics.checkNotNullParameter(rowsList, "rowsList");
        this.id = id;
        this.name = name;
        this.owner = user;
        this.fieldId = fieldId;
        this.farmId = farmId;
        this.cropId = cropId;
        this.varietyId = varietyId;
        this.hectares = hectares;
        this.rowCount = rowCount;
        this.rowsList = rowsList;
    }

    public final double getHectares() {
        return this.hectares;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * True only for strictly positive areas: 0.0, negative values and NaN all give false.
     */
    public final boolean hasArea() {
        return this.hectares > 0.0d;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Barrack)) {
            return false;
        }
        Barrack barrack = (Barrack) obj;
        if (this.id != barrack.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, barrack.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.owner, barrack.owner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldId, barrack.fieldId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.farmId, barrack.farmId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropId, barrack.cropId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.varietyId, barrack.varietyId)) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode in hashCode.
        if (Double.compare(this.hectares, barrack.hectares) != 0) {
            return false;
        }
        if (this.rowCount != barrack.rowCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rowsList, barrack.rowsList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields equals compares with the usual 31 multiplier, so equal objects
        // hash alike; overflow simply wraps in int arithmetic.
        return ((((((((Integer.hashCode(this.id) * 31 + this.name.hashCode())
                * 31 + this.owner.hashCode())
                * 31 + this.fieldId.hashCode())
                * 31 + this.farmId.hashCode())
                * 31 + this.cropId.hashCode())
                * 31 + this.varietyId.hashCode())
                * 31 + Double.hashCode(this.hectares))
                * 31 + Integer.hashCode(this.rowCount))
                * 31 + this.rowsList.hashCode();
    }

    @Override
    public String toString() {
        // Prints only id, name, fieldId and hectares, for example Barrack(id=3, name='North',
        // fieldId='F1', hectares=2.5).
        return "Barrack(id=" + this.id + ", name='" + this.name + "', fieldId='" + this.fieldId + "', hectares=" + this.hectares + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

}
