/*
 * Orders WorkerYieldLog entries by yield rate, largest first, by comparing the second argument's
 * rate against the first's.
 */
package app.db;

import app.rendimiento.WorkerYieldLog;

import java.util.Comparator;

public final class ByYieldDescComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Double.compare(((WorkerYieldLog) second).getYieldRate(), ((WorkerYieldLog) first).getYieldRate());
    }
}
