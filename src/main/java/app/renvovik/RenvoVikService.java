/*
 * Closes out a labor's unassigned worker yield logs under a freshly numbered group when the bins
 * order mode is Last. registerRenvoVik first sums the tier-1 limit and rate of those logs. It then
 * takes a number from nextYieldNumber, writes a summary log and a WorkGroup row holding the
 * totals, and stamps that number on the individual yields. Last, it either stamps the number and
 * QR on the unassigned logs and records an intake, or stamps only the number. The companion keeps
 * no state of its own; every read and write goes through singleton stores and DAOs.
 */
package app.renvovik;

import app.database.WorkerUtils;

import app.db.IntakeRecorder;
import app.db.LogDao;
import app.db.CrewStore;
import app.db.WorkGroupStore;
import app.db.WorkerYieldDao;

import app.logging.Result;

import app.rendimiento.WorkGroup;
import app.rendimiento.Work;
import app.rendimiento.WorkerYield;
import app.rendimiento.WorkerYieldLog;
import app.rendimiento.Bins;

import app.spray.Intake;
import app.spray.LaborUnit;
import app.spray.QrProcessor;

import android.content.ContentValues;

import java.util.List;

/**
 * The class only hosts the static Companion instance, so callers reach every method as
 * RenvoVikService.Companion.method(...).
 */
public abstract class RenvoVikService {
    public static final RenvoVikServiceCompanion Companion = new RenvoVikServiceCompanion();

    public static final class RenvoVikServiceCompanion {
        private RenvoVikServiceCompanion(){}

        /**
         * Returns INVALID_DATA for a null work or mode, and ERROR for any order other than Last.
         * In the Last branch the summary log, the group row and the welnolin stamping are all
         * written before the QR check, so an INVALID_QR result still leaves those rows in place.
         */
        public final Result registerRenvoVik(
                Work work,
                Bins yieldMode,
                QrProcessor qrTypeCajonera,
                String qrCode,
                int category,
                double cajones,
                int safeTime,
                String line,
                String campo,
                String currentUser,
                String fundo
                        ) {
            // Checked before the switch because yieldMode.getOrder() and work.getHarvestLot()
            // would otherwise be called on null.
            if(work == null|| yieldMode == null) return new Result.Error("INVALID_DATA", null, 2, null);

            switch (yieldMode.getOrder()){
                case Last: {
                    LogDao logDao = LogDao.INSTANCE;
                    List<WorkerYieldLog> unassignedLogs = logDao.listUnassignedLogs(work.getHarvestLot().getLabor(), work.getHarvestLot().getCampo());

                    double limite = 0.0, value = 0.0;
                    // Example: two unassigned logs with tier-1 limits 3.0 and 2.5 and rates 10.0
                    // and 12.0 give limite 5.5 and value 22.0. With no unassigned logs both stay
                    // 0.0, and the group is still created.
                    for(WorkerYieldLog log : unassignedLogs) limite += log.getTier1Limit();
                    for(WorkerYieldLog log : unassignedLogs) value += log.getTier1Rate();
                    WorkGroupStore workGroupStore = WorkGroupStore.INSTANCE;
                    // The number is taken once and reused for the summary log, the group row, the
                    // yield stamping and the log stamping, so all of them share it.
                    int n_welnolin = nextYieldNumber(campo);
                    registerSafeTimeLog(work, n_welnolin, limite, value, fundo);

                /* insert welnolin */
                    workGroupStore.insert37(
                            new WorkGroup(String.valueOf(n_welnolin), limite, value, limite, value, 0.0, 0.0, 0.0, 0.0, "1",
                                    work.getHarvestLot().getFechaHora(), currentUser, campo, fundo, 1, null, 32768, null)
                    );
                    // The Result of this call is not inspected, so the flow continues even when no
                    // individual yield row matched.
                    updateWelnolin(work, n_welnolin, campo);
                    // Only a Bins-type QR processor needs a code. Otherwise updateQrCode gets
                    // null, so only n_welnolin is written and the method returns that update's
                    // Result.
                    if (qrTypeCajonera != null && qrTypeCajonera.getTypeProcess() == LaborUnit.Bins) {
                        if (qrCode != null) {
                            updateQrCode(work, qrCode, n_welnolin, campo);
                            // In the success path the caller's Result comes from the intake
                            // insert. safeTime is passed in the tipoCajonera position, and the box
                            // count and category are turned into text.
                            return insertWorkerYieldLog(work, qrCode, String.valueOf(cajones), safeTime, String.valueOf(category), String.valueOf(n_welnolin), campo, currentUser);
                        } else return new Result.Error("INVALID_QR", null, 2, null);
                    } else return updateQrCode(work, null, n_welnolin, campo);
                }
                default: return new Result.Error("ERROR", null, 2, null);
            }
        }
        /**
         * Takes the larger of the last crew count recorded in the logs and the highest crew number
         * stored for campo, then adds one. Example: 7 and 9 give 10.
         */
        public final int nextYieldNumber(String campo) {
            int various = LogDao.INSTANCE.findLastCrewCount();
            int currentCrewCount = CrewStore.INSTANCE.maxCrewNumber(campo);
            int nextCrewCount = Math.max(various, currentCrewCount) + 1;
            return nextCrewCount;
        }

        /**
         * A null welnolin or codigoQR is stored as an empty string. The box count and category
         * are stored as text.
         */
        public final Result insertWorkerYieldLog(Work work,
                                                    String codigoQR,
                                                    String cantidadCajones,
                                                    int tipoCajonera,
                                                    String categoria,
                                                    String welnolin,
                                                    String campo,
                                                    String usuario) {

            // Supplies the current date and time stamped on the intake.
            WorkerUtils funcionesGenerales = new WorkerUtils();

            Intake registroRendimientoTrabajador = new Intake(
                    work.getHarvestLot().getLabor(),
                    funcionesGenerales.currentDate(),
                    funcionesGenerales.currentTime(),
                    welnolin == null ? "" : welnolin,
                    String.valueOf(work.getHarvestLot().getCuartel()),
                    cantidadCajones,
                    "",
                    campo,
                    usuario,
                    "1",
                    categoria,
                    "0",
                    "0",
                    tipoCajonera,
                    0,
                    1,
                    codigoQR == null ? "" : codigoQR,
                    1
            );



            IntakeRecorder intakeRecorder = IntakeRecorder.INSTANCE;
            long resultado = intakeRecorder.saveIntake(registroRendimientoTrabajador);
            // saveIntake yields a row id, and only a positive id counts as success; 0 or -1 give
            // INSERT_FAILED.
            return resultado > 0 ? new Result.Success(true) : new Result.Error("INSERT_FAILED", null, 2, null);
        }

        /**
         * Writes one summary WorkerYieldLog keyed by the group number as text. It carries the
         * summed limit and value twice each, plus the harvest lot rate, labor, user, campo and
         * today's date and time. It reports true only for an id of 1 or more.
         */
        public final boolean registerSafeTimeLog(Work work, int n_welnolin, double limite, double valor, String fundo) {
            LogDao logDao = LogDao.INSTANCE;
            long id = logDao.insertLog(new WorkerYieldLog(String.valueOf(n_welnolin), limite, work.getHarvestLot().getRate(), valor, limite, valor, 0.0, 0.0,
                    0.0, 0.0, "", work.getHarvestLot().getLabor(), work.getHarvestLot().getUser(), work.getHarvestLot().getCampo(), fundo,
                    new WorkerUtils().currentDate(), new WorkerUtils().currentTime(), null, "0", n_welnolin, "si",
                    0, null, null, null, 0, null, 0, null, 0, 1071775744, null));
            return id >= 1;
        }

        public final Result updateQrCode(Work work, String codigoQR, int n_welnolin, String campo) {
            LogDao logDao = LogDao.INSTANCE;

            // updateLogs applies the ContentValues built by the lambda to each log currently
            // listed as unassigned for this labor and campo.
            int updateCount = logDao.updateLogs(
                    logDao.listUnassignedLogs(work.getHarvestLot().getLabor(), campo),
                    (WorkerYieldLog workerYieldLog) -> {
                        ContentValues values = new ContentValues();
                        // codigo_qr is set only when a code is given, so the non-Bins path leaves
                        // any stored QR untouched.
                        if (codigoQR != null) values.put("codigo_qr", codigoQR);
                        values.put("n_welnolin", n_welnolin);
                        return values;
                    }
            );
            // Zero changed rows, which includes the case with no unassigned logs, gives
            // NOT_UPDATED.
            return (updateCount > 0) ? new Result.Success(true) : new Result.Error("NOT_UPDATED", null, 2, null);
        }

        /**
         * Same pattern as updateQrCode, but on the individual worker yields, and it writes only
         * the welnolin column.
         */
        public final Result updateWelnolin(Work work, int n_welnolin, String campo) {
            WorkerYieldDao workerYieldDao = WorkerYieldDao.INSTANCE;

            int updatedCount = workerYieldDao.updateYields(
                    workerYieldDao.listIndividualYields(work.getHarvestLot().getLabor(), campo),
                    (WorkerYield workerYieldLog) -> {
                        ContentValues values = new ContentValues();
                        values.put("welnolin", n_welnolin);
                        return values;
                    }
            );
            return (updatedCount > 0) ? new Result.Success(true) : new Result.Error("NOT_UPDATED", null, 2, null);
        }
    }
}
