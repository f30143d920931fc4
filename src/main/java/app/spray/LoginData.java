/*
 * Holds one login record and writes it to the login table of the app's writable database. insert33
 * creates the row, while activate, updateCountry and updateOption change columns on every row
 * whose user and fundo match this object's user and client. user and client are the only fields
 * checked non-null, and together they form the key of every update, so they must match the stored
 * values. The second constructor fills defaults from a bit mask, and Companion.deleteAll empties
 * the table.
 */
package app.spray;

import android.content.ContentValues;
import android.content.Context;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.database.WorkerUtils;
import app.logging.DebugLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Modelo de datos de login.
 */
public final class LoginData {
    public static final Companion companion = new Companion();

    /**
     * Not written by insert33, whose serie column takes the device identifier from WorkerUtils
     * instead.
     */
    private final String series;
    private final Integer idFarm;

    public final boolean activate() {
        ContentValues values = new ContentValues();
        values.put("activo", 1);
        // Updates every matching row, so duplicate rows for the same user and fundo are all
        // activated; true means at least one row changed.
        int rows = AppSofia.getWritableDb().update(
            "login",
            values,
            "user=? and fundo=?",
            new String[] { this.user, this.client }
        );
        return rows > 0;
    }

    public final long insert33(Context context, final boolean printLog) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Computed on each insert from the passed Context; the value is written to the serie
        // column.
        String deviceId = new WorkerUtils().getDeviceIdOrMac(context);
        ContentValues insertValues = new ContentValues();
        insertValues.put("pass", LoginData.this.password);
        // idFarm is an Integer and may be null, in which case campo is stored as NULL; the other
        // nullable fields are stored the same way.
        insertValues.put("campo", LoginData.this.idFarm);
        insertValues.put("user", LoginData.this.user);
        insertValues.put("activo", 1);
        insertValues.put("fundo", LoginData.this.client);
        insertValues.put("serie", deviceId);
        insertValues.put("pais", LoginData.this.country);
        insertValues.put("opc", LoginData.this.option);
        // cod_pais is written as a fixed value regardless of the country field, which goes into
        // pais.
        insertValues.put("cod_pais", "CHL");
        if (printLog) {
            // La contraseña no se escribe en el log
            ContentValues logged = new ContentValues(insertValues);
            logged.remove("pass");
            DebugLog.logger.log("CREA LOGIN: " + logged);
        }
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so callers
        // must check for -1.
        return AppSofia.getWritableDb().insert("login", null, insertValues);
    }

    private final String user;

    public LoginData(String user, String password, String client, String nameFarm, Integer idFarm,
                     String country, String activation, int option,
                     String series, String note) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(client, "client");
        this.user = user;
        this.password = password;
        this.client = client;
        this.nameFarm = nameFarm;
        this.idFarm = idFarm;
        this.country = country;
        this.activation = activation;
        this.option = option;
        this.series = series;
        this.note = note;
    }

    private final String country;

    private final int option;

    public final String getActivation() {
        return this.activation;
    }

    public final String getClient() {
        return this.client;
    }

    public final String getCountry() {
        return this.country;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginData)) return false;
        LoginData rhs = (LoginData)other;
        if (!Intrinsics.areEqual(this.user, rhs.user)) return false;
        if (!Intrinsics.areEqual(this.password, rhs.password)) return false;
        if (!Intrinsics.areEqual(this.client, rhs.client)) return false;
        if (!Intrinsics.areEqual(this.nameFarm, rhs.nameFarm)) return false;
        if (!Intrinsics.areEqual(this.idFarm, rhs.idFarm)) return false;
        if (!Intrinsics.areEqual(this.country, rhs.country)) return false;
        if (!Intrinsics.areEqual(this.activation, rhs.activation)) return false;
        if (this.option != rhs.option) return false;
        if (!Intrinsics.areEqual(this.series, rhs.series)) return false;
        if (!Intrinsics.areEqual(this.note, rhs.note)) return false;
        return true;
    }

    private final String password;

    private final String note;

    public final String getNote() {
        return this.note;
    }

    public final Integer getIdFarm() {
        return this.idFarm;
    }

    public final String getSeries() {
        return this.series;
    }

    private final String activation;

    public int hashCode() {
        int result = this.user.hashCode();
        // A nullable field adds 0 when it is null, which matches equals, where Intrinsics.areEqual
        // treats two nulls as equal.
        result = result * 31 + (this.password == null ? 0 : this.password.hashCode());
        result = result * 31 + this.client.hashCode();
        result = result * 31 + (this.nameFarm == null ? 0 : this.nameFarm.hashCode());
        result = result * 31 + (this.idFarm == null ? 0 : this.idFarm.hashCode());
        result = result * 31 + (this.country == null ? 0 : this.country.hashCode());
        result = result * 31 + (this.activation == null ? 0 : this.activation.hashCode());
        result = result * 31 + Integer.hashCode(this.option);
        result = result * 31 + (this.series == null ? 0 : this.series.hashCode());
        result = result * 31 + (this.note == null ? 0 : this.note.hashCode());
        return result;
    }

    private final String nameFarm;

    public final String getNameFarm() {
        return this.nameFarm;
    }

    public final int getOption() {
        return this.option;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUser() {
        return this.user;
    }

    private final String client;

    public final boolean updateCountry(String newCountry) {
        Intrinsics.checkNotNullParameter(newCountry, "country");
        ContentValues values = new ContentValues();
        values.put("pais", newCountry);
        int rows = AppSofia.getWritableDb().update(
            "login",
            values,
            "user=? and fundo=?",
            new String[] { this.user, this.client }
        );
        // Uses the same match rule as activate; != 0 and > 0 agree here because an update count is
        // never negative.
        return rows != 0;
    }

    public final boolean updateOption(final int newOption) {
        ContentValues values = new ContentValues();
        values.put("opc", newOption);
        int rows = AppSofia.getWritableDb().update(
            "login",
            values,
            "user=? and fundo=?",
            new String[] { this.user, this.client }
        );
        return rows != 0;
    }

    public String toString() {
        return "LoginData(user='" + this.user + "', password='" + this.password + "', client='" + this.client + "', nameFarm=" + this.nameFarm + ", idFarm=" + this.idFarm + ", country='" + this.country + "', activation=" + this.activation + ")";
    }

    /** Los bits de defaultsMask indican qué parámetros toman su valor por defecto. */
    public LoginData(String user, String password, String client, String nameFarm, Integer idFarm,
                     String country, String activation, int option, String series, String note,
                     int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 0x40, 0x80, 0x100 and 0x200 choose defaults for activation, option, series and
        // note; lower bits are ignored, so the first six arguments always pass through. For
        // example, mask 0x1C0 sets activation and series to null, sets option to 1 and keeps note.
        this(user, password, client, nameFarm, idFarm, country,
            (defaultsMask & 0x40) != 0 ? null : activation,
            (defaultsMask & 0x80) != 0 ? 1 : option,
            (defaultsMask & 0x100) != 0 ? null : series,
            (defaultsMask & 0x200) != 0 ? null : note);
    }

    public static final class Companion {

        public final void deleteAll() {
            // SQLite table names are case-insensitive, so LOGIN names the same login table; with
            // no WHERE clause, every row is removed.
            AppSofia.getWritableDb().execSQL("DELETE FROM LOGIN");
        }

        private Companion() {
        }

    }
}
