/*
 * Holds one logged yield entry: who recorded it, where and when, the crew, QR code, working
 * interval, row, sequence and sync state, along with three tier limits and rates. It computes no
 * total. Beyond plain access, its only behaviour is replacing a tier through setTierValues and
 * reading the crew flag through isCrewActive. The tier fields are the only ones with a setter;
 * everything else is fixed by the constructor and exposed through getters. equals and hashCode
 * compare all thirty fields, and toString prints a short summary that includes the sync state.
 */
package app.rendimiento;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WorkerYieldLog {
    @NonNull private String workerName;
    private double yieldRate;
    private double fixedTotal;
    private double baseAmount;
    /**
     * Limits are cumulative upper bounds per band, as in WorkerYield, but no tiered calculation
     * uses them in this class.
     */
    private double tier1Limit;
    private double tier1Rate;
    private double tier2Limit;
    private double tier2Rate;
    private double tier3Limit;
    private double tier3Rate;
    @NonNull private String shift;
    @NonNull private String dateTime;
    @NonNull private String userName;
    @NonNull private String fieldName;
    @NonNull private String estateName;
    /**
     * date and time are kept as separate strings beside the combined dateTime; none of them is
     * parsed here.
     */
    @NonNull private String date;
    @NonNull private String time;
    @NonNull private String editedFlag;
    @NonNull private String updateStatus;
    /**
     * An independent count; isCrewActive looks only at the crew text, not at this number.
     */
    private int crewCount;
    /**
     * Text flag that isCrewActive tests against "si"; the masked constructor defaults it to "no".
     */
    @NonNull private String crew;
    private int codeCategory;
    @NonNull private String qrCode;
    @NonNull private String startTime;
    @NonNull private String endTime;
    /**
     * rowIndex is numeric while row holds a string label; the masked constructor defaults them to
     * 1 and "0".
     */
    private int rowIndex;
    @NonNull private String row;
    private int sequence;
    /**
     * Null means no sync id has been assigned; isSynced, equals and hashCode all handle the null
     * case.
     */
    @Nullable private Integer syncId;
    private int version;

    public static final int DEFAULT_SCALE = 8;

    /**
     * Stores each argument as given; the Spanish-named parameters map in order to shift, dateTime,
     * userName, fieldName, estateName, date, time, editedFlag, updateStatus, crew, qrCode,
     * startTime, endTime and row.
     */
    public WorkerYieldLog(@NonNull String workerName, double yieldRate, double fixedTotal,
                          double baseAmount, double tier1Limit, double tier1Rate, double tier2Limit,
                          double tier2Rate, double tier3Limit, double tier3Rate,
                          @NonNull String jornada, @NonNull String fechaHora, @NonNull String user,
                          @NonNull String campo, @NonNull String fundo, @NonNull String fecha,
                          @NonNull String hora, @NonNull String editado, @NonNull String actualizar,
                          int crewCount, @NonNull String welnolin, int codeCategory,
                          @NonNull String codigoQr, @NonNull String horaInicio, @NonNull String horaTermino,
                          int rowIndex, @NonNull String hilera, int sequence,
                          @Nullable Integer syncId, int version) {
        this.workerName = workerName;
        this.yieldRate = yieldRate;
        this.fixedTotal = fixedTotal;
        this.baseAmount = baseAmount;
        this.tier1Limit = tier1Limit;
        this.tier1Rate = tier1Rate;
        this.tier2Limit = tier2Limit;
        this.tier2Rate = tier2Rate;
        this.tier3Limit = tier3Limit;
        this.tier3Rate = tier3Rate;
        this.shift = jornada;
        this.dateTime = fechaHora;
        this.userName = user;
        this.fieldName = campo;
        this.estateName = fundo;
        this.date = fecha;
        this.time = hora;
        this.editedFlag = editado;
        this.updateStatus = actualizar;
        this.crewCount = crewCount;
        this.crew = welnolin;
        this.codeCategory = codeCategory;
        this.qrCode = codigoQr;
        this.startTime = horaInicio;
        this.endTime = horaTermino;
        this.rowIndex = rowIndex;
        this.row = hilera;
        this.sequence = sequence;
        this.syncId = syncId;
        this.version = version;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public WorkerYieldLog(String workerName, double yieldRate, double fixedTotal,
                          double baseAmount, double tier1Limit, double tier1Rate, double tier2Limit,
                          double tier2Rate, double tier3Limit, double tier3Rate,
                          String jornada, String fechaHora, String user,
                          String campo, String fundo, String fecha,
                          String hora, String editado, String actualizar,
                          int crewCount, String welnolin, int codeCategory,
                          String codigoQr, String horaInicio, String horaTermino,
                          int rowIndex, String hilera, int sequence,
                          Integer syncId, int version, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask, from 1 for workerName to 0x20000000 for version, replaces the n-th
        // parameter with its default. Strings default to "", numbers to 0 and syncId to null, with
        // three exceptions: crew "no", rowIndex 1 and row "0". In WorkerYield, shift and
        // updateStatus default to "1" and "0", but here they default to "". The marker is never
        // read. Example: mask 0x100000 | 0x10000000 yields crew "no" and syncId null, and
        // everything else comes from the arguments.
        this((mask & 1) != 0 ? "" : workerName, (mask & 2) != 0 ? 0.0 : yieldRate,
                (mask & 4) != 0 ? 0.0 : fixedTotal, (mask & 8) != 0 ? 0.0 : baseAmount,
                (mask & 0x10) != 0 ? 0.0 : tier1Limit, (mask & 0x20) != 0 ? 0.0 : tier1Rate,
                (mask & 0x40) != 0 ? 0.0 : tier2Limit, (mask & 0x80) != 0 ? 0.0 : tier2Rate,
                (mask & 0x100) != 0 ? 0.0 : tier3Limit, (mask & 0x200) != 0 ? 0.0 : tier3Rate,
                (mask & 0x400) != 0 ? "" : jornada, (mask & 0x800) != 0 ? "" : fechaHora,
                (mask & 0x1000) != 0 ? "" : user, (mask & 0x2000) != 0 ? "" : campo,
                (mask & 0x4000) != 0 ? "" : fundo, (mask & 0x8000) != 0 ? "" : fecha,
                (mask & 0x10000) != 0 ? "" : hora, (mask & 0x20000) != 0 ? "" : editado,
                (mask & 0x40000) != 0 ? "" : actualizar, (mask & 0x80000) != 0 ? 0 : crewCount,
                (mask & 0x100000) != 0 ? "no" : welnolin, (mask & 0x200000) != 0 ? 0 : codeCategory,
                (mask & 0x400000) != 0 ? "" : codigoQr, (mask & 0x800000) != 0 ? "" : horaInicio,
                (mask & 0x1000000) != 0 ? "" : horaTermino, (mask & 0x2000000) != 0 ? 1 : rowIndex,
                (mask & 0x4000000) != 0 ? "0" : hilera, (mask & 0x8000000) != 0 ? 0 : sequence,
                (mask & 0x10000000) != 0 ? null : syncId, (mask & 0x20000000) != 0 ? 0 : version);
    }

    public final int getSequence() { return sequence; }

    @NonNull
    public final String getWorkerName() { return workerName; }

    public final int getVersion() { return version; }

    @NonNull
    public final String getUserName() { return userName; }

    public final double getBaseAmount() { return baseAmount; }

    public final double getFixedTotal() { return fixedTotal; }

    /**
     * Overwrites the limit and rate of tier 1, 2 or 3; any other tier number matches no case and
     * changes nothing. There is no delta method here, so to shift a tier, read the current value
     * through getTier1Limit and the other getters and pass the sum.
     */
    public final void setTierValues(double limit, double rate, int tier) {
        switch (tier) {
            case 1:
                tier1Limit = limit;
                tier1Rate = rate;
                break;
            case 2:
                tier2Limit = limit;
                tier2Rate = rate;
                break;
            case 3:
                tier3Limit = limit;
                tier3Rate = rate;
                break;
        }
    }

    /**
     * Compares crew with "si" ignoring case, so "si", "SI" and "Si" give true, while the default
     * "no", an empty string or any other text gives false. crew is declared non-null, so no null
     * check is made.
     */
    public final boolean isCrewActive() {
        return crew.equalsIgnoreCase("si");
    }

    /**
     * True exactly when syncId is non-null.
     */
    public final boolean isSynced() { return syncId != null; }

    @NonNull
    public final String getUpdateStatus() { return updateStatus; }

    public final int getCodeCategory() { return codeCategory; }

    @NonNull
    public final String getFieldName() { return fieldName; }

    public final double getTier1Limit() { return tier1Limit; }

    public final double getTier2Limit() { return tier2Limit; }

    public final double getTier3Limit() { return tier3Limit; }

    /**
     * Compares field by field in declaration order and stops at the first difference.
     * Double.compare treats two NaN values as equal and separates 0.0 from -0.0, which matches
     * Double.hashCode. Intrinsics.areEqual compares the strings and the nullable syncId by equals,
     * so crew is case-sensitive here even though isCrewActive ignores case; "si" and "SI" entries
     * are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkerYieldLog)) return false;
        WorkerYieldLog o = (WorkerYieldLog) other;
        if (!Intrinsics.areEqual(workerName, o.workerName)) return false;
        if (Double.compare(yieldRate, o.yieldRate) != 0) return false;
        if (Double.compare(fixedTotal, o.fixedTotal) != 0) return false;
        if (Double.compare(baseAmount, o.baseAmount) != 0) return false;
        if (Double.compare(tier1Limit, o.tier1Limit) != 0) return false;
        if (Double.compare(tier1Rate, o.tier1Rate) != 0) return false;
        if (Double.compare(tier2Limit, o.tier2Limit) != 0) return false;
        if (Double.compare(tier2Rate, o.tier2Rate) != 0) return false;
        if (Double.compare(tier3Limit, o.tier3Limit) != 0) return false;
        if (Double.compare(tier3Rate, o.tier3Rate) != 0) return false;
        if (!Intrinsics.areEqual(shift, o.shift)) return false;
        if (!Intrinsics.areEqual(dateTime, o.dateTime)) return false;
        if (!Intrinsics.areEqual(userName, o.userName)) return false;
        if (!Intrinsics.areEqual(fieldName, o.fieldName)) return false;
        if (!Intrinsics.areEqual(estateName, o.estateName)) return false;
        if (!Intrinsics.areEqual(date, o.date)) return false;
        if (!Intrinsics.areEqual(time, o.time)) return false;
        if (!Intrinsics.areEqual(editedFlag, o.editedFlag)) return false;
        if (!Intrinsics.areEqual(updateStatus, o.updateStatus)) return false;
        if (crewCount != o.crewCount) return false;
        if (!Intrinsics.areEqual(crew, o.crew)) return false;
        if (codeCategory != o.codeCategory) return false;
        if (!Intrinsics.areEqual(qrCode, o.qrCode)) return false;
        if (!Intrinsics.areEqual(startTime, o.startTime)) return false;
        if (!Intrinsics.areEqual(endTime, o.endTime)) return false;
        if (rowIndex != o.rowIndex) return false;
        if (!Intrinsics.areEqual(row, o.row)) return false;
        if (sequence != o.sequence) return false;
        if (!Intrinsics.areEqual(syncId, o.syncId)) return false;
        return version == o.version;
    }

    public final double getTier1Rate() { return tier1Rate; }

    public final double getTier2Rate() { return tier2Rate; }

    public final double getTier3Rate() { return tier3Rate; }

    /**
     * Combines all thirty fields in the same order as equals, multiplying by 31 at each step, so
     * objects equal under equals get equal hashes. Tier fields can change through setTierValues,
     * and such a change after insertion into a hash set or as a map key changes the hash.
     */
    @Override
    public int hashCode() {
        int result = workerName.hashCode();
        result = 31 * result + Double.hashCode(yieldRate);
        result = 31 * result + Double.hashCode(fixedTotal);
        result = 31 * result + Double.hashCode(baseAmount);
        result = 31 * result + Double.hashCode(tier1Limit);
        result = 31 * result + Double.hashCode(tier1Rate);
        result = 31 * result + Double.hashCode(tier2Limit);
        result = 31 * result + Double.hashCode(tier2Rate);
        result = 31 * result + Double.hashCode(tier3Limit);
        result = 31 * result + Double.hashCode(tier3Rate);
        result = 31 * result + shift.hashCode();
        result = 31 * result + dateTime.hashCode();
        result = 31 * result + userName.hashCode();
        result = 31 * result + fieldName.hashCode();
        result = 31 * result + estateName.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + time.hashCode();
        result = 31 * result + editedFlag.hashCode();
        result = 31 * result + updateStatus.hashCode();
        result = 31 * result + Integer.hashCode(crewCount);
        result = 31 * result + crew.hashCode();
        result = 31 * result + Integer.hashCode(codeCategory);
        result = 31 * result + qrCode.hashCode();
        result = 31 * result + startTime.hashCode();
        result = 31 * result + endTime.hashCode();
        result = 31 * result + Integer.hashCode(rowIndex);
        result = 31 * result + row.hashCode();
        result = 31 * result + Integer.hashCode(sequence);
        // A null syncId adds 0 instead of calling hashCode on null.
        result = 31 * result + (syncId == null ? 0 : syncId.hashCode());
        result = 31 * result + Integer.hashCode(version);
        return result;
    }

    public final int getRowIndex() { return rowIndex; }

    @NonNull
    public final String getQrCode() { return qrCode; }

    @NonNull
    public final String getCrew() { return crew; }

    @NonNull
    public final String getEditedFlag() { return editedFlag; }

    @NonNull
    public final String getDate() { return date; }

    @NonNull
    public final String getDateTime() { return dateTime; }

    @NonNull
    public final String getEstateName() { return estateName; }

    @NonNull
    public final String getRow() { return row; }

    @NonNull
    public final String getTime() { return time; }

    @NonNull
    public final String getStartTime() { return startTime; }

    @NonNull
    public final String getEndTime() { return endTime; }

    @Nullable
    public final Integer getSyncId() { return syncId; }

    @NonNull
    public final String getShift() { return shift; }

    public final int getCrewCount() { return crewCount; }

    public final double getYieldRate() { return yieldRate; }

    @NonNull
    @Override
    public String toString() {
        // Shows identity, yield, timestamps and sync state only; unlike WorkerYield's toString, it
        // computes no total.
        return "WorkerYieldLog(trabajador=" + workerName + ", rendimiento=" + yieldRate
                + ", fechaHora=" + dateTime + ", fecha=" + date + ", hora=" + time
                + ", sincronizado=" + isSynced() + ")";
    }

    /**
     * Has a private constructor and no members; the static Companion below is its single instance.
     */
    public static final class WorkerYieldLogCompanion {
        private WorkerYieldLogCompanion() {}
    }

    public static final WorkerYieldLogCompanion Companion = new WorkerYieldLogCompanion();
}
