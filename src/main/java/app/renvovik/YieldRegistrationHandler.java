/*
 * Records one harvest tally for a single worker on the current work. Each call either creates the
 * worker's yield row or adds to the existing one, and in both cases it appends a log row. The
 * constructor fixes the work, worker, campo, user, fundo and date helper, so a handler serves one
 * worker. registerYield chooses the branch and checks the preconditions, then delegates row
 * building to insertYieldLog and insertSafeTimeLog.
 */
package app.renvovik;

import app.database.WorkerUtils;

import app.spray.Worker;

import app.rendimiento.Work;
import app.rendimiento.WorkerYield;
import app.rendimiento.WorkerYieldLog;

import app.ui.work.HarvestCategory;

import app.logging.Result;

import app.db.LogDao;
import app.db.LogExtensionsKt;
import app.db.WorkerStore;
import app.db.WorkerYieldDao;
import app.db.WorkerYieldExtensionsKt;

public final class YieldRegistrationHandler {
    private final Work work;
    private final Worker worker;
    private final String campo;
    private final String user;
    private final String fundo;
    /**
     * Provides the date and millisecond time stamped on each log row.
     */
    private final WorkerUtils funcionesGenerales;

    public YieldRegistrationHandler(Work work, Worker worker,
                                    String campo, String user, String fundo, WorkerUtils funcionesGenerales) {
        this.work = work;
        this.worker = worker;
        this.campo = campo;
        this.user = user;
        this.fundo = fundo;
        this.funcionesGenerales = funcionesGenerales;
    }

    /**
     * Builds a new WorkerYield for the worker's rut and the harvest lot labor. It stores state as
     * the tally, safeTime, and the harvest lot rate. setTierValues then puts restriction and
     * tricks under the tier for yieldCategory. The returned id is compared with -1 by the caller.
     */
    private long insertYieldLog(double restriction, double tricks, int state, int yieldCategory, int safeTime) {
        WorkerYield yieldLog;
        double yield = work.getHarvestLot().getRate();
        yieldLog = new WorkerYield(worker.getRut(),
                restriction,
                tricks,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                "1",
                work.getHarvestLot().getLabor(),
                user,
                campo,
                fundo,
                safeTime,
                "1",
                0,
                0,
                state,
                0,
                yield,
                0,
                null,
                null,
                null,
                0,
                65732608,
                null
        );
        yieldLog.setTierValues(restriction, tricks, yieldCategory);
        return WorkerYieldExtensionsKt.insertYield(yieldLog);
    }

    /**
     * Builds the matching log row with the same tier placement, stamped with the current date and
     * millisecond time, and inserts it through the log extension.
     */
    private long insertSafeTimeLog(double restriction, double tricks, int state, double yield, int tier) {
        WorkerYieldLog log = new WorkerYieldLog(
                worker.getRut(),
                restriction,
                yield,
                tricks,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                "1",
                work.getHarvestLot().getLabor(),
                user,
                campo,
                fundo,
                funcionesGenerales.currentDate(),
                funcionesGenerales.currentTimeMillis(),
                null,
                "1",
                0,
                null,
                state,
                null,
                null,
                null,
                0,
                null,
                0,
                null,
                0,
                1071251456,
                null
        );
        log.setTierValues(restriction, tricks, tier);
        return LogExtensionsKt.insertLog(log);
    }

    public final Result registerYield(double limit, int value, HarvestCategory category, int safeTime) {
        // The category's numeric value acts as the per-unit yield in both branches.
        double yield = (double)category.getValue();
        WorkerYieldDao dao = WorkerYieldDao.INSTANCE;
        // With no existing yield, the worker must exist in campo and the LogDao cooldown must have
        // elapsed before anything is written.
        if (!dao.hasYield(worker.getRut(), work)) {
            if (WorkerStore.INSTANCE.existsByRut(worker.getRut(), campo)) {
                if (LogDao.INSTANCE.isCooldownElapsedDefault(worker.getRut(), work.getHarvestLot().getLabor(), campo)) {
                    // Example: category value 2 and limit 1.5 give safe 3.0, stored as tricks in
                    // both new rows.
                    double safe = yield * limit;
                    long yieldResult = this.insertYieldLog(limit, safe, value, category.getId(), safeTime);
                    long safeTimeResult = this.insertSafeTimeLog(limit, safe, value, yield, category.getId());
                    // Success needs both inserts to return an id other than -1. A failed log
                    // insert does not remove the yield row already written.
                    return (yieldResult != -1L) && (safeTimeResult != -1L)
                            ? new Result.Success(true)
                            : new Result.Error("CANNOT_REGISTER_SAFE_TIME", null, 2, null);
                } else {
                    return new Result.Error("CANNOT_REGISTER_SAFE_TIME", null, 2, null);
                }
            } else {
                return new Result.Error("WORKER_NOT_EXIST", null, 2, null);
            }
        } else if (LogDao.INSTANCE.isCooldownElapsedDefault(worker.getRut(), work.getHarvestLot().getLabor(), campo)) {
            WorkerYield yieldLog = dao.findYieldForWork(worker.getRut(), work);
            if (yieldLog != null) {
                // Example: a stored yieldRate of 4.0, fixedTotal of 6.0 and tally of 3, with limit
                // 1.5, category value 2 and value 1, become 5.5, 8.0 and 4.
                double updated = yieldLog.getYieldRate() + limit;
                yieldLog.setFixedTotal(yieldLog.getFixedTotal() + yield);
                yieldLog.setYieldRate(updated);
                yieldLog.setTally(yieldLog.getTally() + value);
                yieldLog.adjustTierValues(limit, yield, category.getId());
                int updateResult = WorkerYieldExtensionsKt.updateYield(yieldLog);
                // The log row receives the new running totals (updated and fixedTotal), not just
                // this tally's increment.
                long safeTimeResult = this.insertSafeTimeLog(updated, yieldLog.getFixedTotal(), value, yield, category.getId());
                return updateResult > 0 && safeTimeResult != -1L
                        ? new Result.Success(true)
                        : new Result.Error("YIELD_NOT_EXIST", null, 2, null);
            } else {
                // This Error is reached when hasYield reported a yield but findYieldForWork
                // returned null.
                return new Result.Error("YIELD_NOT_EXIST", null, 2, null);
            }
        } else {
            return new Result.Error("CANNOT_REGISTER_SAFE_TIME", null, 2, null);
        }
    }
}
