/*
 * Runs the work, bin, QR-scan and yield operations and turns their results into fixed user-facing
 * Spanish messages; it also totals worker yield logs. Every public method builds its collaborators
 * fresh. workStore wraps a new TrabajoAgriclaDao over AppSofia's shared writable database, so
 * nothing is held between calls. Lower-level error codes are mapped to fixed texts, and a Result
 * or QrResult subtype with no matching branch raises NoWhenBranchMatchedException. summarizeYields
 * works only on the array it is given and does not touch the database.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import telvorix.TrabajoAgriclaDao;
import app.database.WorkerUtils;
import app.logging.Result;
import app.rendimiento.Bins;
import app.rendimiento.Work;
import app.rendimiento.WorkData;
import app.rendimiento.WorkerYield;
import app.rendimiento.WorkerYieldLog;
import app.spray.QrProcessData;
import app.spray.QrProcessor;
import app.spray.QrResult;
import app.spray.Worker;
import app.ui.work.HarvestCategory;
import app.renvovik.WorkClosingService;
import app.renvovik.RenvoVikService;
import app.renvovik.YieldRegistrationHandler;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LaborService {
    public static final LaborService INSTANCE = new LaborService();

    private LaborService() {
    }

    private SQLiteDatabase getDatabase() {
        SQLiteDatabase database = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(database, "getSQLiteDatabase()");
        return database;
    }

    private TrabajoAgriclaDao yieldStore() {
        return new TrabajoAgriclaDao(getDatabase());
    }

    private WorkClosingService workStore() {
        return new WorkClosingService(yieldStore());
    }

    /**
     * Validates the worker logs of a work through WorkClosingService. A null work returns the
     * generic error without querying anything. On failure, only the code WORKER_LOG_WITH_NO_QR
     * gets its own message, which asks the user to close a bin so workers without a QR get
     * registered. Every other error text is replaced by the generic message, so lower-level
     * messages never reach the caller.
     */
    public final Result closeWork(Work work, Bins bin, QrProcessor qrProcessor, String campo) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        String payable_message = "Ha ocurrido un error al cerrar el trabajo.";

        if (work != null) {
            Result result = workStore().validateWorkerLogs(work, bin, qrProcessor, campo);

            if (result instanceof Result.Success) {
                return new Result.Success("Trabajo cerrado con exito");
            } else if (result instanceof Result.Error) {
                // Passing null with flag 2 leaves Result.Error's second parameter at its declared
                // default. Every error built in this class uses this form.
                return new Result.Error(!Intrinsics.areEqual(((Result.Error) result).getMessage(), "WORKER_LOG_WITH_NO_QR") ? payable_message : "Hay trabajadores sin codigo QR, cierre un bins para registrarlos.", null, 2, null);
            }

            throw new NoWhenBranchMatchedException();
        } else {
            return new Result.Error(payable_message, null, 2, null);
        }
    }

    /**
     * Registers a bin closure through RenvoVikService, reading user and fundo from the current
     * AppSofia session at call time. INVALID_QR and NO_QR_CODE map to their own prompts. Any other
     * error, including one with a null message, becomes the generic bin-closing failure, because
     * areEqual simply returns false for null.
     */
    public final Result closeBin(Work work, QrProcessor qrProcessor, Bins bin, int quantity, double amount, int amountType, String qrCode, String campo) {
        Intrinsics.checkNotNullParameter(campo, "campo");

        Result result = RenvoVikService.Companion.registerRenvoVik(work, bin, qrProcessor, qrCode, quantity, amount, amountType, null, campo, AppSofia.getSession().getUser(), AppSofia.getSession().getFundo());
        String payable_message;

        if (result instanceof Result.Success) {
            return new Result.Success("Bins cerrado correctamente");
        } else if (result instanceof Result.Error) {
            payable_message = ((Result.Error) result).getMessage();

            if (Intrinsics.areEqual(payable_message, "INVALID_QR")) {
                payable_message = "El codigo QR es incorrecto.";
            } else if (Intrinsics.areEqual(payable_message, "NO_QR_CODE")) {
                payable_message = "Ingrese codigo QR";
            } else {
                payable_message = "Ha ocurrido un error al cerrar bins.";
            }

            return new Result.Error(payable_message, null, 2, null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Delegates directly to WorkClosingService.closeWork with the location and session
     * identifiers. It returns that Result unchanged, with no message mapping.
     */
    public final Result checkIn(Context context, LatLng location, String campo, String user, String fundo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(fundo, "fundo");
        return workStore().closeWork(context, location, campo, user, fundo);
    }

    /**
     * Asks WorkClosingService for the work recorded at this date-time string in the campo and
     * returns its answer as is.
     */
    public final Work findWorkByDate(String fechaHora, String campo) {
        Intrinsics.checkNotNullParameter(fechaHora, "fechaHora");
        Intrinsics.checkNotNullParameter(campo, "campo");

        return workStore().findWork(fechaHora, campo);
    }

    /**
     * Hands the scanned value to the given QrProcessor, together with the campo, a fresh
     * WorkerUtils, the context, the work's fechaHora and the writable database. A null work, or a
     * work without data, sends a null fechaHora. Both success variants return only the QR code
     * string. QrResult.Empty becomes a "no QR detected" error.
     */
    public final Result scanQrCode(Work work, Context context, QrProcessor qr, String displayValue, String campo) {
        String work_date_time;
        WorkData workData;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(qr, "qr");
        Intrinsics.checkNotNullParameter(displayValue, "displayValue");
        Intrinsics.checkNotNullParameter(campo, "campo");

        WorkerUtils workerUtils = new WorkerUtils();
        if (work == null || (workData = work.getData()) == null) {
            work_date_time = null;
        } else {
            work_date_time = workData.getFechaHora();
        }

        SQLiteDatabase db = AppSofia.getWritableDb();
        QrProcessData data = new QrProcessData(displayValue, campo, workerUtils, context, work_date_time, db);
        QrResult qr_result = qr.process(data);
        String payable_message;

        if (qr_result instanceof QrResult.SuccessSimple) {
            payable_message = ((QrResult.SuccessSimple) qr_result).getQrCode();
            return new Result.Success(payable_message);
        } else if (qr_result instanceof QrResult.SuccessWithCrew) {
            payable_message = ((QrResult.SuccessWithCrew) qr_result).getQrCode();
            return new Result.Success(payable_message);
        } else if (qr_result instanceof QrResult.Error) {
            QrResult.Error error = (QrResult.Error) qr_result;

            // Every error type has a fixed message except WAIT_TIME_NOT_ELAPSED, which embeds the
            // error's own message as the remaining time. For example, a message of "3 min" yields
            // "Ya ingresó tarjeta. Falta 3 min para volver a intentar".
            switch (((QrResult.Error) qr_result).getErrorType()) {
                case INVALID_FORMAT:
                    payable_message = "Formato de código QR inválido";
                    break;
                case DUPLICATE_CODE:
                    payable_message = "El codigo QR ya fue ingresado. Volver intentar otro codigo QR";
                    break;
                case CREW_NOT_FOUND:
                    payable_message = "Welnolin no existe. Ingrese welnolin válida";
                    break;
                case WAIT_TIME_NOT_ELAPSED:
                    payable_message = "Ya ingresó tarjeta. Falta " + error.getMessage() + " para volver a intentar";
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }

            return new Result.Error(payable_message, null, 2, null);
        } else if (!Intrinsics.areEqual(qr_result, QrResult.Empty.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        } else {
            return new Result.Error("No se detectó ningún código QR", null, 2, null);
        }
    }

    /**
     * Registers a yield through a YieldRegistrationHandler built for this call only. The deal type
     * passed to it comes from the work's data. Success carries Boolean.TRUE rather than a message
     * text.
     */
    public final Result registerYield(double amount, int quantity, Work work, Worker worker, String campo, String user, String fundo, HarvestCategory category) {
        Intrinsics.checkNotNullParameter(work, "work");
        Intrinsics.checkNotNullParameter(worker, "worker");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(fundo, "fundo");
        Intrinsics.checkNotNullParameter(category, "category");

        YieldRegistrationHandler handler = new YieldRegistrationHandler(work, worker, campo, user, fundo, new WorkerUtils());
        Result result;
        String payable_message;

        result = handler.registerYield(amount, quantity, category, work.getData().getTipoTrato());

        if (result instanceof Result.Success) {
            return new Result.Success(Boolean.TRUE);
        } else if (result instanceof Result.Error) {
            payable_message = ((Result.Error) result).getMessage();

            // hashCode only selects a candidate case; the equals check inside that case confirms
            // the exact code. A different string with the same hash therefore falls through to the
            // generic error below, as does any code not listed.
            switch (payable_message.hashCode()) {
                case -1800289697:
                    if (payable_message.equals("CANNOT_REGISTER_SAFE_TIME"))
                        return new Result.Error("No se puede registrar el rendimiento, espere al tiempo de seguridad", null, 2, null);
                    break;
                case -1467437063:
                    if (payable_message.equals("YIELD_NOT_EXIST"))
                        return new Result.Error("Rendimiento no encontrado", null, 2, null);
                    break;
                case 1158508234:
                    if (payable_message.equals("WORKER_NOT_EXIST"))
                        return new Result.Error("Trabajador no encontrado", null, 2, null);
                    break;
            }

            return new Result.Error("Error al guardar el rendimiento", null, 2, null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Considers only logs whose crew count is zero. yieldRate becomes the sum of each worker's
     * highest yield rate, and fixedTotal the sum of each worker's highest base amount. The two
     * maxima are chosen independently, so for one worker they can come from different logs.
     * Workers are told apart only by getWorkerName, so two workers with the same name count once.
     * An empty array, or one where every log has a crew, leaves both totals at 0.0.
     */
    public final WorkerYield summarizeYields(WorkerYieldLog[] yieldLog) {
        List listSortedWith;
        Intrinsics.checkNotNullParameter(yieldLog, "yieldLog");
        ArrayList logsWithoutCrew = new ArrayList();

        for (WorkerYieldLog log : yieldLog) {
            if (log.getCrewCount() == 0) {
                logsWithoutCrew.add(log);
            }
        }

        // Starts from a WorkerYield holding default values. Only yieldRate and fixedTotal are set
        // below; every other field keeps its default.
        WorkerYield workerYield = new WorkerYield(null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, null, null, null, null, null, 0, null, 0, 0, 0, 0, 0.0, 0, null, null, null, 0, 67108863, null);

        // Highest yield per worker, then summed
        listSortedWith = CollectionsKt.sortedWith(logsWithoutCrew, new ByYieldDescComparator());
        // HashSet.add returns true only the first time a name appears. Because the list is sorted
        // by descending rate, the log kept for each worker is that worker's highest-rate one.
        HashSet seenWorkers = new HashSet();
        ArrayList distinctByYield = new ArrayList();

        for (Object log : listSortedWith) {
            if (seenWorkers.add(((WorkerYieldLog) log).getWorkerName())) {
                distinctByYield.add(log);
            }
        }

        Iterator yieldIterator = distinctByYield.iterator();
        double yieldRate = 0.0;
        while (yieldIterator.hasNext()) {
            yieldRate += ((WorkerYieldLog) yieldIterator.next()).getYieldRate();
        }

        workerYield.setYieldRate(yieldRate);

        // Highest base amount per worker, then summed
        listSortedWith = CollectionsKt.sortedWith(logsWithoutCrew, new ByAmountDescComparator());
        // Example: worker A has logs (rate 5, amount 40) and (rate 3, amount 100), and worker B
        // has one log (rate 2, amount 70). The yield pass kept 5 and 2, giving 7.0. This pass
        // keeps 100 and 70, giving a fixedTotal of 170.0.
        HashSet seenWorkersByAmount = new HashSet();
        ArrayList distinctByAmount = new ArrayList();

        for (Object log : listSortedWith) {
            if (seenWorkersByAmount.add(((WorkerYieldLog) log).getWorkerName())) {
                distinctByAmount.add(log);
            }
        }

        double workerAmount = 0.0;
        Iterator amountIterator = distinctByAmount.iterator();
        while (amountIterator.hasNext()) {
            workerAmount += ((WorkerYieldLog) amountIterator.next()).getBaseAmount();
        }
        workerYield.setFixedTotal(workerAmount);

        return workerYield;
    }
}
