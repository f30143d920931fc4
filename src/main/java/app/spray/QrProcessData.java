/*
 * Bundles the inputs a QR scan needs on its way through QrProcessor.process to QrProcessor2. These
 * are the scanned display value, a field string, a WorkerUtils helper, a Context, and an optional
 * date-time and database. The constructor checks the first four for null, while dateTime and
 * database may be null; hashCode guards only those two, mirroring that split.
 */
package app.spray;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.WorkerUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Datos necesarios para procesar un código QR.
 */
public final class QrProcessData {
    private final String displayValue;

    public final String getDisplayValue() {
        return this.displayValue;
    }

    private final String field;

    public final String getDateTime() {
        return this.dateTime;
    }

    public final String getField() {
        return this.field;
    }

    public final WorkerUtils getGeneralFunctions() {
        return this.generalFunctions;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QrProcessData)) return false;
        QrProcessData rhs = (QrProcessData)other;
        if (!Intrinsics.areEqual(this.displayValue, rhs.displayValue)) return false;
        if (!Intrinsics.areEqual(this.field, rhs.field)) return false;
        if (!Intrinsics.areEqual(this.generalFunctions, rhs.generalFunctions)) return false;
        // Context and database are compared through their own equals methods, so equality of
        // bundles depends on how those types define it.
        if (!Intrinsics.areEqual(this.context, rhs.context)) return false;
        if (!Intrinsics.areEqual(this.dateTime, rhs.dateTime)) return false;
        if (!Intrinsics.areEqual(this.database, rhs.database)) return false;
        return true;
    }

    private final WorkerUtils generalFunctions;

    public int hashCode() {
        // Folds in each field as result * 31 + hash, in the same order as equals, so equal bundles
        // hash alike.
        int result = this.displayValue.hashCode();
        result = result * 31 + this.field.hashCode();
        result = result * 31 + this.generalFunctions.hashCode();
        result = result * 31 + this.context.hashCode();
        result = result * 31 + (this.dateTime == null ? 0 : this.dateTime.hashCode());
        result = result * 31 + (this.database == null ? 0 : this.database.hashCode());
        return result;
    }

    private final SQLiteDatabase database;

    private final String dateTime;

    public final SQLiteDatabase getDatabase() {
        return this.database;
    }

    private final Context context;

    /**
     * Parameter campo is stored in field and funcionesGenerales in generalFunctions; the
     * null-check labels use these parameter names.
     */
    public QrProcessData(String displayValue, String campo, WorkerUtils funcionesGenerales,
            Context context, String dateTime, SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(displayValue, "displayValue");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(funcionesGenerales, "funcionesGenerales");
        Intrinsics.checkNotNullParameter(context, "context");
        this.displayValue = displayValue;
        this.field = campo;
        this.generalFunctions = funcionesGenerales;
        this.context = context;
        this.dateTime = dateTime;
        this.database = database;
    }

    public String toString() {
        // Includes the toString output of the Context and the database alongside the strings.
        return "QrProcessData(displayValue=" + this.displayValue + ", campo=" + this.field + ", funcionesGenerales=" + this.generalFunctions + ", context=" + this.context + ", fechaHora=" + this.dateTime + ", db=" + this.database + ")";
    }
}
