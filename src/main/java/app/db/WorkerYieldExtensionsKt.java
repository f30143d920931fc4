/*
 * Static wrappers that pass a yield to WorkerYieldDao.INSTANCE to insert or update it. They return
 * the new row id or the number of rows updated.
 */
package app.db;

import app.rendimiento.WorkerYield;

import kotlin.jvm.internal.Intrinsics;

public abstract class WorkerYieldExtensionsKt {
    public static final long insertYield(WorkerYield workerYield) {
        Intrinsics.checkNotNullParameter(workerYield, "<this>");
        return WorkerYieldDao.INSTANCE.insertYield(workerYield);
    }

    public static final int updateYield(WorkerYield workerYield) {
        Intrinsics.checkNotNullParameter(workerYield, "<this>");
        return WorkerYieldDao.INSTANCE.updateYield(workerYield);
    }
}
