/*
 * Validates and finishes a harvest work session for a campo. validateWorkerLogs rejects closing in
 * Bins QR mode when a log has an empty QR code and a crew flag of "no". closeWork deactivates the
 * campo's active work rows and, when the user's GPS control is on, records a closing track point.
 * closeWork does not call validateWorkerLogs itself, so any ordering between the two is up to the
 * caller.
 */
package app.renvovik;

import app.location.AccionRegistro;
import app.location.ControlRastreo;

import app.database.WorkerUtils;

import app.spray.LaborUnit;
import app.spray.QrProcessor;

import app.rendimiento.Work;
import app.rendimiento.WorkerYieldLog;
import app.rendimiento.Bins;

import telvorix.TrabajoAgriclaDao;

import app.db.LogDao;

import app.logging.Result;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.gms.maps.model.LatLng;

public final class WorkClosingService {
    /**
     * Used only by findWork.
     */
    private final TrabajoAgriclaDao repository;

    public WorkClosingService(TrabajoAgriclaDao repository) {
        this.repository = repository;
    }

    public final Result validateWorkerLogs(Work work, Bins yieldMode, QrProcessor qrTypeCajonera, String campo) {
        // The QR rule applies only with a yield mode and a Bins-type processor; in every other
        // case the result is Success.
        if (yieldMode != null && qrTypeCajonera != null && qrTypeCajonera.getTypeProcess() == LaborUnit.Bins) {
            Iterable workerLogs = LogDao.INSTANCE.listLogs(work.getHarvestLot().getLabor(), campo);

            for (Object item : workerLogs) {
                WorkerYieldLog log = (WorkerYieldLog)item;
                // Example: a log with QR "" and crew "no" fails the check, while the same log with
                // any other crew value passes.
                if (log.getQrCode().length() == 0 && "no".equals(log.getCrew())) {
                    return new Result.Error("WORKER_LOG_WITH_NO_QR", null, 2, null);
                }
            }
        }

        return new Result.Success(true);
    }

    public final Result closeWork(Context context, LatLng location, String campo, String currentUser, String fundo) {
        try {
            SQLiteDatabase db = AppSofia.getWritableDb();
            // The deactivation runs before the GPS step. If the GPS step throws, the Error is
            // returned but this update has already been executed.
            db.execSQL("UPDATE trabajos_agriclas SET activo=0 WHERE activo=1 AND campo=?", new Object[]{campo});

            if (location != null) {
                ControlRastreo controlRastreo = new ControlRastreo();
                // The user's GPS setting is read from the same writable database, scoped by user,
                // fundo and campo.
                boolean isLocationEnabled = controlRastreo.configUsuario(db, currentUser, fundo, campo).isControlGps();
                if (isLocationEnabled) {
                    WorkerUtils funcionesGenerales = new WorkerUtils();
                    controlRastreo.registrarPunto(
                            new LatLng(location.latitude, location.longitude),
                            funcionesGenerales.currentTime(),
                            funcionesGenerales.currentDate(),
                            AccionRegistro.CerrarRegistro.getCode(),
                            context,
                            true
                    );
                }
            }

            return new Result.Success(true);
        } catch (Exception e) {
            // Any exception from either step becomes an Error whose code text includes the
            // exception message.
            return new Result.Error("Error al cerrar trabajo: " + e.getMessage(), null, 2, null);
        }
    }

    public final Work findWork(String fechaHora, String campo) {
        return repository.findByFechaHoraAndCampo(fechaHora, campo);
    }
}
