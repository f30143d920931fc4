/*
 * Value record for one attendance entry: a worker identifier, a full name, date-time text and a
 * boolean status. Equality covers all four fields. There are no setters, so the constructor is the
 * only writer, and equals and hashCode stay stable once an item sits in a hash set or map.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceItem {
    private String workerId;
    private String fullName;
    private String dateTime;
    private boolean status;

    /**
     * Throws on a null identifier, name or date-time before assigning anything; status is
     * primitive, so it needs no check.
     */
    public AttendanceItem(String workerId, String fullName, String dateTime, boolean status) {
        Intrinsics.checkNotNullParameter(workerId, "rut");
        Intrinsics.checkNotNullParameter(fullName, "nombreApellido");
        Intrinsics.checkNotNullParameter(dateTime, "fechaHora");
        this.workerId = workerId;
        this.fullName = fullName;
        this.dateTime = dateTime;
        this.status = status;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getWorkerId() {
        return this.workerId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AttendanceItem)) {
            return false;
        } else {
            AttendanceItem item = (AttendanceItem)other;
            if (!Intrinsics.areEqual(this.workerId, item.workerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fullName, item.fullName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateTime, item.dateTime)) {
                return false;
            } else {
                return this.status == item.status;
            }
        }
    }

    /**
     * Combines the fields in the same order equals compares them, multiplying by 31 at each step.
     * Status adds 1 for true and 0 for false, so two items that differ only in status have hash
     * codes one apart.
     */
    public int hashCode() {
        int result = this.workerId.hashCode();
        result = result * 31 + this.fullName.hashCode();
        result = result * 31 + this.dateTime.hashCode();
        result = result * 31;
        int statusBit = this.status ? 1 : 0;
        return result + statusBit;
    }

    public String toString() {
        return "ItemAsistencia(rut=" + this.workerId + ", nombreApellido=" + this.fullName + ", fechaHora=" + this.dateTime + ", estado=" + this.status + ")";
    }
}
