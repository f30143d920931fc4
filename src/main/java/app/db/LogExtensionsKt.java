/*
 * Static wrapper that passes a log entry to LogDao.INSTANCE.insertLog and returns the new row id.
 */
package app.db;

import app.rendimiento.WorkerYieldLog;

import kotlin.jvm.internal.Intrinsics;

public abstract class LogExtensionsKt {
    public static final long insertLog(WorkerYieldLog workerYieldLog) {
        Intrinsics.checkNotNullParameter(workerYieldLog, "<this>");
        return LogDao.INSTANCE.insertLog(workerYieldLog);
    }
}
