/*
 * Orders WorkerYieldLog entries by base amount, largest first, by comparing the second argument's
 * amount against the first's.
 */
package app.db;

import app.rendimiento.WorkerYieldLog;

import java.util.Comparator;

public final class ByAmountDescComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Double.compare(((WorkerYieldLog) second).getBaseAmount(), ((WorkerYieldLog) first).getBaseAmount());
    }
}
