/*
 * Immutable value holding one intake record. It carries date and time strings, crew, section,
 * chief, field, user, category and reception labels, and a quantity and total kept as text. It
 * also has two integer content counts, an integer origin record, a QR code and an integer type.
 * Every String field is checked non-null by the constructor, which lets equals and hashCode call
 * methods on them without null guards. equals, hashCode and toString all cover the same eighteen
 * fields, so two intakes are equal only when every field matches.
 */
package app.spray;

import kotlin.jvm.internal.Intrinsics;

/**
 * Modelo inmutable que representa un registro de recepción (Intake).
 */
public final class Intake {
    /**
     * Set from the constructor parameter updateDate, which is labelled actualizar in null-check
     * messages and in toString.
     */
    private final String update;

    public final String getUpdate() {
        return this.update;
    }

    private final String field;

    public final String getField() {
        return this.field;
    }

    /**
     * Kept as text, unlike the two integer content counts, so callers must parse it themselves
     * before doing arithmetic.
     */
    private final String quantity;

    public final String getQuantity() {
        return this.quantity;
    }

    private final int originContentQuantity;

    public final int getOriginContentQuantity() {
        return this.originContentQuantity;
    }

    private final int receptionContentQuantity;

    public final int getReceptionContentQuantity() {
        return this.receptionContentQuantity;
    }

    /**
     * Compares strings with Intrinsics.areEqual and the four int fields with !=; the first
     * mismatch returns false, so field order affects only speed, not the answer.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Intake)) return false;
        Intake rhs = (Intake)other;
        if (!Intrinsics.areEqual(this.dateTime, rhs.dateTime)) return false;
        if (!Intrinsics.areEqual(this.date, rhs.date)) return false;
        if (!Intrinsics.areEqual(this.time, rhs.time)) return false;
        if (!Intrinsics.areEqual(this.crew, rhs.crew)) return false;
        if (!Intrinsics.areEqual(this.section, rhs.section)) return false;
        if (!Intrinsics.areEqual(this.quantity, rhs.quantity)) return false;
        if (!Intrinsics.areEqual(this.chief, rhs.chief)) return false;
        if (!Intrinsics.areEqual(this.field, rhs.field)) return false;
        if (!Intrinsics.areEqual(this.user, rhs.user)) return false;
        if (!Intrinsics.areEqual(this.update, rhs.update)) return false;
        if (!Intrinsics.areEqual(this.category, rhs.category)) return false;
        if (!Intrinsics.areEqual(this.reception, rhs.reception)) return false;
        if (!Intrinsics.areEqual(this.total, rhs.total)) return false;
        if (this.originContentQuantity != rhs.originContentQuantity) return false;
        if (this.receptionContentQuantity != rhs.receptionContentQuantity) return false;
        if (this.originRecord != rhs.originRecord) return false;
        if (!Intrinsics.areEqual(this.qrCode, rhs.qrCode)) return false;
        if (this.type != rhs.type) return false;
        return true;
    }

    private final String category;

    public final String getCategory() {
        return this.category;
    }

    private final String qrCode;

    public final String getQrCode() {
        return this.qrCode;
    }

    private final String crew;

    public final String getCrew() {
        return this.crew;
    }

    /**
     * Folds in each field as result = result * 31 + fieldHash, in the same order and over the same
     * fields as equals, so equal intakes hash alike; int overflow wraps, which is harmless for a
     * hash. For example, two fields hashing to 5 and 7 would give 5 * 31 + 7 = 162.
     */
    public int hashCode() {
        int result = this.dateTime.hashCode();
        result = result * 31 + this.date.hashCode();
        result = result * 31 + this.time.hashCode();
        result = result * 31 + this.crew.hashCode();
        result = result * 31 + this.section.hashCode();
        result = result * 31 + this.quantity.hashCode();
        result = result * 31 + this.chief.hashCode();
        result = result * 31 + this.field.hashCode();
        result = result * 31 + this.user.hashCode();
        result = result * 31 + this.update.hashCode();
        result = result * 31 + this.category.hashCode();
        result = result * 31 + this.reception.hashCode();
        result = result * 31 + this.total.hashCode();
        // Integer.hashCode returns the int itself, so the primitive counts add in their raw
        // values.
        result = result * 31 + Integer.hashCode(this.originContentQuantity);
        result = result * 31 + Integer.hashCode(this.receptionContentQuantity);
        result = result * 31 + Integer.hashCode(this.originRecord);
        result = result * 31 + this.qrCode.hashCode();
        result = result * 31 + Integer.hashCode(this.type);
        return result;
    }

    private final String section;

    public final String getSection() {
        return this.section;
    }

    private final String date;

    public final String getDate() {
        return this.date;
    }

    /**
     * A primitive with no range check, so any int, including a negative one, is accepted.
     */
    private final int originRecord;

    private final String dateTime;

    public final String getDateTime() {
        return this.dateTime;
    }

    private final String time;

    public final String getTime() {
        return this.time;
    }

    private final String chief;

    public final String getChief() {
        return this.chief;
    }

    public final int getOriginRecord() {
        return this.originRecord;
    }

    private final String reception;

    /**
     * Stored without range checks; equality and hashing treat it as a plain int.
     */
    private final int type;

    public final String getReception() {
        return this.reception;
    }

    public final int getType() {
        return this.type;
    }

    public Intake(String dateTime, String date, String time, String crew, String section, String quantity,
            String chief, String field, String user, String updateDate, String category,
            String reception, String total, int originContentQuantity, int receptionContentQuantity,
            int originRecord, String qrCode, int type) {
        // The labels passed to checkNotNullParameter are Spanish names that appear in the
        // exception message; a null argument throws before any field is assigned.
        Intrinsics.checkNotNullParameter(dateTime, "fechaHora");
        Intrinsics.checkNotNullParameter(date, "fecha");
        Intrinsics.checkNotNullParameter(time, "hora");
        Intrinsics.checkNotNullParameter(crew, "welnolin");
        Intrinsics.checkNotNullParameter(section, "cuartel");
        Intrinsics.checkNotNullParameter(quantity, "cantidad");
        Intrinsics.checkNotNullParameter(chief, "jefe");
        Intrinsics.checkNotNullParameter(field, "campo");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(updateDate, "actualizar");
        Intrinsics.checkNotNullParameter(category, "categoria");
        Intrinsics.checkNotNullParameter(reception, "recepcion");
        Intrinsics.checkNotNullParameter(total, "total");
        Intrinsics.checkNotNullParameter(qrCode, "codigoQr");
        this.dateTime = dateTime;
        this.date = date;
        this.time = time;
        this.crew = crew;
        this.section = section;
        this.quantity = quantity;
        this.chief = chief;
        this.field = field;
        this.user = user;
        this.update = updateDate;
        this.category = category;
        this.reception = reception;
        this.total = total;
        this.originContentQuantity = originContentQuantity;
        this.receptionContentQuantity = receptionContentQuantity;
        this.originRecord = originRecord;
        this.qrCode = qrCode;
        this.type = type;
    }

    public final String getTotal() {
        return this.total;
    }

    private final String total;

    public final String getUser() {
        return this.user;
    }

    private final String user;

    public String toString() {
        // Uses the Spanish labels rather than the Java field names, so log output shows the same
        // names as the null-check messages.
        return "Intake(fechaHora=" + this.dateTime + ", fecha=" + this.date + ", hora=" + this.time + ", welnolin=" + this.crew + ", cuartel=" + this.section + ", cantidad=" + this.quantity + ", jefe=" + this.chief + ", campo=" + this.field + ", user=" + this.user + ", actualizar=" + this.update + ", categoria=" + this.category + ", recepcion=" + this.reception + ", total=" + this.total + ", cantidadContenidoOrigen=" + this.originContentQuantity + ", cantidadContenidoRecepcion=" + this.receptionContentQuantity + ", origenRegistro=" + this.originRecord + ", codigoQr=" + this.qrCode + ", tipo=" + this.type + ')';
    }
}
