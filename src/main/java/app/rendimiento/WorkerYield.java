/*
 * Holds one worker's yield record with the parameters needed to price it, and turns them into a
 * pay total on demand. computeTotal reads calcMode to choose one of three results: a stored fixed
 * total, the yield rate times maxYield, or the three-band tiered amount from computeTierPay. Tier
 * limits and rates can be changed through setTierValues and adjustTierValues, and no total is
 * cached, so each total uses the latest values. equals and hashCode cover every field, including
 * the sync id, and toString recomputes the total each time it is called.
 */
package app.rendimiento;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WorkerYield {
    @NonNull private String workerName;
    /**
     * The quantity that computeTierPay splits into bands and that calcMode 2 multiplies by
     * maxYield.
     */
    private double yieldRate;
    private double fixedTotal;
    /**
     * Each tier limit is a cumulative upper bound on yieldRate, not a band width; computeTierPay
     * subtracts consecutive limits to get the widths.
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
     * Selects the formula in computeTotal: 1 is the fixed total, 2 is rate times maxYield and 3 is
     * tiered; any other value yields 0.0.
     */
    private int calcMode;
    @NonNull private String updateStatus;
    private int dayCount;
    private int rowCount;
    private int tally;
    private int pieces;
    private double maxYield;
    private int category;
    @NonNull private String hoursPerDay;
    @NonNull private String gpsCode;
    /**
     * Null until a sync id is assigned; isSynced and hashCode both treat null as the unsynced
     * case.
     */
    @Nullable private Integer syncId;
    private int version;

    public static final int DEFAULT_SCALE = 8;

    /**
     * Stores every argument as given; the Spanish-named parameters map in order to shift,
     * dateTime, userName, fieldName, estateName, updateStatus, hoursPerDay and gpsCode.
     */
    public WorkerYield(@NonNull String workerName, double yieldRate, double fixedTotal,
                       double tier1Limit, double tier1Rate, double tier2Limit, double tier2Rate,
                       double tier3Limit, double tier3Rate, @NonNull String jornada,
                       @NonNull String fechaHora, @NonNull String user, @NonNull String campo,
                       @NonNull String fundo, int calcMode, @NonNull String actualizar,
                       int dayCount, int rowCount, int tally, int pieces, double maxYield,
                       int category, @NonNull String horasDia, @NonNull String codigoGps,
                       @Nullable Integer syncId, int version) {
        this.workerName = workerName;
        this.yieldRate = yieldRate;
        this.fixedTotal = fixedTotal;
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
        this.calcMode = calcMode;
        this.updateStatus = actualizar;
        this.dayCount = dayCount;
        this.rowCount = rowCount;
        this.tally = tally;
        this.pieces = pieces;
        this.maxYield = maxYield;
        this.category = category;
        this.hoursPerDay = horasDia;
        this.gpsCode = codigoGps;
        this.syncId = syncId;
        this.version = version;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public WorkerYield(String workerName, double yieldRate, double fixedTotal,
                       double tier1Limit, double tier1Rate, double tier2Limit, double tier2Rate,
                       double tier3Limit, double tier3Rate, String jornada,
                       String fechaHora, String user, String campo,
                       String fundo, int calcMode, String actualizar,
                       int dayCount, int rowCount, int tally, int pieces, double maxYield,
                       int category, String horasDia, String codigoGps,
                       Integer syncId, int version, int mask, DefaultConstructorMarker marker) {
        // Each bit of mask, from 1 for workerName up to 0x2000000 for version, stands for one
        // parameter in declaration order; when a bit is set, the passed value is ignored. Strings
        // default to "" and numbers to 0, except shift "1", calcMode 1 and updateStatus "0";
        // syncId defaults to null. The marker is never read. Example: mask 0x4001 gives workerName
        // "" and calcMode 1, and every other value comes from the arguments.
        this((mask & 1) != 0 ? "" : workerName, (mask & 2) != 0 ? 0.0 : yieldRate,
                (mask & 4) != 0 ? 0.0 : fixedTotal, (mask & 8) != 0 ? 0.0 : tier1Limit,
                (mask & 0x10) != 0 ? 0.0 : tier1Rate, (mask & 0x20) != 0 ? 0.0 : tier2Limit,
                (mask & 0x40) != 0 ? 0.0 : tier2Rate, (mask & 0x80) != 0 ? 0.0 : tier3Limit,
                (mask & 0x100) != 0 ? 0.0 : tier3Rate, (mask & 0x200) != 0 ? "1" : jornada,
                (mask & 0x400) != 0 ? "" : fechaHora, (mask & 0x800) != 0 ? "" : user,
                (mask & 0x1000) != 0 ? "" : campo, (mask & 0x2000) != 0 ? "" : fundo,
                (mask & 0x4000) != 0 ? 1 : calcMode, (mask & 0x8000) != 0 ? "0" : actualizar,
                (mask & 0x10000) != 0 ? 0 : dayCount, (mask & 0x20000) != 0 ? 0 : rowCount,
                (mask & 0x40000) != 0 ? 0 : tally, (mask & 0x80000) != 0 ? 0 : pieces,
                (mask & 0x100000) != 0 ? 0.0 : maxYield, (mask & 0x200000) != 0 ? 0 : category,
                (mask & 0x400000) != 0 ? "" : horasDia, (mask & 0x800000) != 0 ? "" : codigoGps,
                (mask & 0x1000000) != 0 ? null : syncId, (mask & 0x2000000) != 0 ? 0 : version);
    }

    /**
     * Pays each band of yieldRate at its own rate and adds the full bands below it. With limits
     * 10, 20, 30 and rates 2, 3, 4, a yield of 25 gives 10*2 + (20-10)*3 + (25-20)*4 = 70. Yield
     * above tier3Limit earns nothing more, so 35 returns the cap 20 + 30 + 40 = 90. Band widths
     * are differences of consecutive limits, so the result presumes tier1Limit ≤ tier2Limit ≤
     * tier3Limit.
     */
    private double computeTierPay() {
        double y = yieldRate;
        // A yield at or below the first limit is paid entirely at tier1Rate; for example, 8 at
        // rate 2 gives 16.
        if (y <= tier1Limit) return y * tier1Rate;
        if (y <= tier2Limit) {
            double part1 = tier1Limit * tier1Rate;
            double part2 = (y - tier1Limit) * tier2Rate;
            return part1 + part2;
        }
        if (y <= tier3Limit) {
            double part1 = tier1Limit * tier1Rate;
            double part2 = (tier2Limit - tier1Limit) * tier2Rate;
            double part3 = (y - tier2Limit) * tier3Rate;
            return part1 + part2 + part3;
        }
        // Yield is beyond tier3Limit here, so all three bands are paid in full and the excess is
        // dropped.
        double part1 = tier1Limit * tier1Rate;
        double part2 = (tier2Limit - tier1Limit) * tier2Rate;
        double part3 = (tier3Limit - tier2Limit) * tier3Rate;
        return part1 + part2 + part3;
    }

    public final String getUserName() { return userName; }

    public final double getFixedTotal() { return fixedTotal; }

    public final double getMaxYield() { return maxYield; }

    public final void setTally(int tally) { this.tally = tally; }

    public final void setYieldRate(double rate) { yieldRate = rate; }

    /**
     * Replaces the limit and rate of one tier; a tier number other than 1, 2 or 3 matches no case
     * and leaves the object unchanged.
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
     * Adds the deltas to the chosen tier's current values and writes the sums back through
     * setTierValues. Example: tier 2 at limit 20 and rate 3, with deltas 5 and 0.5, becomes limit
     * 25 and rate 3.5. For a tier outside 1 to 3, the default branch reads tier 1's values, but
     * setTierValues then stores nothing, so the call has no effect.
     */
    public final void adjustTierValues(double limitDelta, double rateDelta, int tier) {
        double currentLimit, currentRate;
        switch (tier) {
            case 2:
                currentLimit = tier2Limit;
                currentRate = tier2Rate;
                break;
            case 3:
                currentLimit = tier3Limit;
                currentRate = tier3Rate;
                break;
            default:
                currentLimit = tier1Limit;
                currentRate = tier1Rate;
                break;
        }
        setTierValues(currentLimit + limitDelta, currentRate + rateDelta, tier);
    }

    public final void setFixedTotal(double total) { fixedTotal = total; }

    /**
     * Recomputed on each call from the current fields, so changes made through the setters show up
     * at once. Example for mode 2: yieldRate 0.5 and maxYield 200 give 100.
     */
    public final double computeTotal() {
        switch (calcMode) {
            case 1: return fixedTotal;
            case 2: return yieldRate * maxYield;
            case 3: return computeTierPay();
            default: return 0.0;
        }
    }

    /**
     * Derived only from syncId being non-null; no separate flag is kept.
     */
    public final boolean isSynced() { return syncId != null; }

    /**
     * Has a private constructor and no members, so the static Companion below is its only
     * instance.
     */
    public static final class WorkerYieldCompanion {
        private WorkerYieldCompanion() {}
    }

    public static final WorkerYieldCompanion Companion = new WorkerYieldCompanion();

    @NonNull
    public final String getUpdateStatus() { return updateStatus; }

    public final int getTally() { return tally; }

    @NonNull
    public final String getFieldName() { return fieldName; }

    public final double getTier1Limit() { return tier1Limit; }

    public final double getTier2Limit() { return tier2Limit; }

    public final double getTier3Limit() { return tier3Limit; }

    /**
     * Compares every field. Doubles go through Double.compare, so two NaN values count as equal
     * and 0.0 differs from -0.0, which matches Double.hashCode in hashCode. Intrinsics.areEqual
     * compares the strings and the nullable syncId with null handled.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkerYield)) return false;
        WorkerYield o = (WorkerYield) other;
        if (!Intrinsics.areEqual(workerName, o.workerName)) return false;
        if (Double.compare(yieldRate, o.yieldRate) != 0) return false;
        if (Double.compare(fixedTotal, o.fixedTotal) != 0) return false;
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
        if (calcMode != o.calcMode) return false;
        if (!Intrinsics.areEqual(updateStatus, o.updateStatus)) return false;
        if (dayCount != o.dayCount) return false;
        if (rowCount != o.rowCount) return false;
        if (tally != o.tally) return false;
        if (pieces != o.pieces) return false;
        if (Double.compare(maxYield, o.maxYield) != 0) return false;
        if (category != o.category) return false;
        if (!Intrinsics.areEqual(hoursPerDay, o.hoursPerDay)) return false;
        if (!Intrinsics.areEqual(gpsCode, o.gpsCode)) return false;
        if (!Intrinsics.areEqual(syncId, o.syncId)) return false;
        return version == o.version;
    }

    @NonNull
    public final String getShift() { return shift; }

    public final double getTier1Rate() { return tier1Rate; }

    public final double getTier2Rate() { return tier2Rate; }

    public final double getTier3Rate() { return tier3Rate; }

    /**
     * Folds each field in the same order as equals, multiplying by 31 at each step, so equal
     * objects get equal hashes. Because the fields are mutable, changing one after the object goes
     * into a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        int result = workerName.hashCode();
        result = 31 * result + Double.hashCode(yieldRate);
        result = 31 * result + Double.hashCode(fixedTotal);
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
        result = 31 * result + Integer.hashCode(calcMode);
        result = 31 * result + updateStatus.hashCode();
        result = 31 * result + Integer.hashCode(dayCount);
        result = 31 * result + Integer.hashCode(rowCount);
        result = 31 * result + Integer.hashCode(tally);
        result = 31 * result + Integer.hashCode(pieces);
        result = 31 * result + Double.hashCode(maxYield);
        result = 31 * result + Integer.hashCode(category);
        result = 31 * result + hoursPerDay.hashCode();
        result = 31 * result + gpsCode.hashCode();
        // A null syncId adds 0 instead of calling hashCode on null.
        result = 31 * result + (syncId == null ? 0 : syncId.hashCode());
        result = 31 * result + Integer.hashCode(version);
        return result;
    }

    @NonNull
    public final String getGpsCode() { return gpsCode; }

    public final int getDayCount() { return dayCount; }

    @NonNull
    public final String getDateTime() { return dateTime; }

    @NonNull
    public final String getEstateName() { return estateName; }

    @NonNull
    public final String getHoursPerDay() { return hoursPerDay; }

    public final int getCategory() { return category; }

    public final int getRowCount() { return rowCount; }

    @Nullable
    public final Integer getSyncId() { return syncId; }

    public final double getYieldRate() { return yieldRate; }

    public final int getPieces() { return pieces; }

    public final int getCalcMode() { return calcMode; }

    @NonNull
    public final String getWorkerName() { return workerName; }

    public final int getVersion() { return version; }

    @NonNull
    @Override
    public String toString() {
        // Shows the computed total and sync state rather than the raw pay parameters, so the text
        // changes whenever calcMode or the tier values change.
        return "WorkerYield(trabajador=" + workerName + ", rendimiento=" + yieldRate
                + ", fechaHora=" + dateTime + ", total=" + computeTotal()
                + ", sincronizado=" + isSynced() + ")";
    }
}
