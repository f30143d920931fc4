/*
 * Classifies a scanned QR value by its number of semicolon parts and validates it against the
 * database. process routes three or more parts to validateCrew, which checks duplication, a
 * cooldown from LogDao and existence in detalle_welnolin_cosecha. It routes one or two parts to
 * validateCard, which checks duplication only. Outcomes come back as QrResult values rather than
 * exceptions.
 */
package app.spray;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.database.WorkerUtils;
import app.db.LogDao;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state; callers use INSTANCE.
 */
public final class QrProcessor2 {
    public static final QrProcessor2 INSTANCE = new QrProcessor2();

    private QrProcessor2() {
    }

    public final QrResult process(QrProcessData qrData) {
        Intrinsics.checkNotNullParameter(qrData, "qrData");
        if (qrData.getDisplayValue().length() == 0) {
            return QrResult.Empty.INSTANCE;
        }
        // Kotlin's split keeps empty parts, so "A;B;" yields three parts and goes to validateCrew,
        // while "A;" yields two and goes to validateCard with "A".
        List datosQR = StringsKt.split(qrData.getDisplayValue(), new String[]{";"}, false, 0);
        if (datosQR.size() >= 3) {
            // The crew path needs both the date-time and the database; the card path needs only
            // the database.
            if (qrData.getDateTime() == null || qrData.getDatabase() == null) {
                return new QrResult.Error("Datos de procesamiento incompletos para Bins", QrErrorType.INVALID_FORMAT);
            }
            return validateCrew(datosQR, qrData.getField(), qrData.getDateTime(), qrData.getDatabase(), qrData.getGeneralFunctions());
        } else if (datosQR.size() == 1 || datosQR.size() == 2) {
            if (qrData.getDatabase() == null) {
                return new QrResult.Error("Datos de procesamiento incompletos para Bins", QrErrorType.INVALID_FORMAT);
            }
            return validateCard((String) datosQR.get(0), qrData.getDatabase(), qrData.getGeneralFunctions());
        } else {
            return new QrResult.Error("Formato de código QR inválido", QrErrorType.INVALID_FORMAT);
        }
    }

    /**
     * Ignores its argument and reports success with an empty code.
     */
    public final QrResult processEmpty(QrProcessData qrData) {
        Intrinsics.checkNotNullParameter(qrData, "qrData");
        return new QrResult.SuccessSimple("");
    }

    private final QrResult validateCrew(List datosQR, String campo, String DateTime, SQLiteDatabase database, WorkerUtils generales) {
        // Part 0 is the crew number used for the cooldown and the table lookup; part 1 is the code
        // checked for duplication and returned on success.
        String NroWelnolin = (String) datosQR.get(0);
        String qr = (String) datosQR.get(1);
        // A false answer from isQrDuplicate rejects the code as already entered, before any
        // cooldown or table check.
        if (!generales.isQrDuplicate(qr, database)) {
            return new QrResult.Error("Código QR ya fue ingresado. Volver intentar otro código QR", QrErrorType.DUPLICATE_CODE);
        }
        // Both cooldown values are read before the check so the error message can include the
        // remaining seconds.
        boolean isDelta = LogDao.INSTANCE.isCooldownElapsedDefault(NroWelnolin, DateTime, campo);
        int countDownTime = LogDao.INSTANCE.remainingCooldownSecondsDefault(NroWelnolin, DateTime, campo);
        if (isDelta) {
            return new QrResult.Error("Ya ingresó tarjeta. Falta " + countDownTime + " para volver a intentar", QrErrorType.WAIT_TIME_NOT_ELAPSED);
        }
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT n_welnolin FROM detalle_welnolin_cosecha WHERE n_welnolin=? AND campo=?", new String[]{NroWelnolin, campo});
            Intrinsics.checkNotNullExpressionValue(cursor, "database.rawQuery(\n     …ber, campo)\n            )");
            // On a hit, the first column of the first row becomes the crew name in the result, and
            // the cursor is closed on both outcomes.
            if (cursor.moveToFirst()) {
                String nombreWelnolin = cursor.getString(0);
                cursor.close();
                Intrinsics.checkNotNullExpressionValue(nombreWelnolin, "crewName");
                return new QrResult.SuccessWithCrew(qr, NroWelnolin, nombreWelnolin);
            }
            cursor.close();
            return new QrResult.Error("Welnolin no existe. Ingrese welnolin válida", QrErrorType.CREW_NOT_FOUND);
        }
        return new QrResult.Error("Base de datos no disponible", QrErrorType.INVALID_FORMAT);
    }

    private final QrResult validateCard(String cardVALIDA, SQLiteDatabase database, WorkerUtils generales) {
        // A true answer from isQrDuplicate accepts the code unchanged; false rejects it as already
        // entered.
        if (generales.isQrDuplicate(cardVALIDA, database)) {
            return new QrResult.SuccessSimple(cardVALIDA);
        }
        return new QrResult.Error("Código QR ya fue ingresado. Volver intentar otro código QR", QrErrorType.DUPLICATE_CODE);
    }
}
