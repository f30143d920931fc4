package app.db;

import app.rendimiento.WorkerYieldLog;

import java.util.Comparator;

/**
 * Orders logs by base amount, highest first, by swapping Double.compare's arguments. NaN sorts
 * first.
 */
public final class ByAmountDescComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Double.compare(((WorkerYieldLog) obj2).getBaseAmount(), ((WorkerYieldLog) obj).getBaseAmount());
    }
}
