/*
 * Holds the signed-in session as mutable fields that callers fill through the setters and read
 * back, several of them under alias getters. getHjor and getTh do not return stored values. Each
 * call queries the campo table using the stored campo as the id, so setCampo has to run first for
 * them to describe the session's farm. The static queries object reads the login table instead,
 * for the distinct fundo codes, the time options, whether any login is active and how many logins
 * exist. getInstallSource asks the given context's PackageManager who installed the app.
 */
package app.data;

import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

public final class AppData {

    /**
     * One shared LoginQueries for all callers; its constructor is private, so this field is the
     * only instance created here.
     */
    public static final LoginQueries queries = new LoginQueries();
    // --- Private Backing Properties ---
    private int opcTiempo;
    private int tiempo;
    private int tipo;
    private int tipoCuenta;

    private String usuario = "";
    private String campo = "";
    private String codigoApp = "";
    private String pass = "";
    private String fundo = "";
    private String codigoUnico = "";
    private String nombreCampo = "";
    private String pais = "";
    private String zona = "";
    /**
     * Starts at -1 until setTolerancia runs; likewise nivel starts as "basico" and plan as 3, so
     * reads before the setters see these values rather than zeros or empty strings.
     */
    private double tolerancia = -1;
    private String nivel = "basico";
    private int plan = 3;


    public AppData() {
    }

    /**
     * Working-day hours (campo.horasjornada) of the session's farm; -1 when the farm has none.
     */
    public final double getHjor() {
        // Runs a new query on every call with the stored campo bound as a parameter, so the result
        // follows any later setCampo.
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(
                "SELECT horasjornada FROM campo WHERE id_campo = ?", new String[]{this.campo});
        double hjor = -1;
        // Stays -1 when no row matches or the column is NULL; the cell is read as text and parsed,
        // so "8.5" yields 8.5, while text that is not a number lands in the empty catch and also
        // leaves -1.
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            try {
                hjor = Double.parseDouble(cursor.getString(0));
            } catch (NumberFormatException ignored) {
            }
        }
        cursor.close();
        return hjor;
    }

    /**
     * Working-schedule type (campo.tipo_horario_laboral) of the session's farm; 0 when none.
     */
    public final int getTh() {
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(
                "SELECT tipo_horario_laboral FROM campo WHERE id_campo = ?", new String[]{this.campo});
        // 0 when no farm row matches the stored campo; otherwise the first row's column read as an
        // int.
        int th = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return th;
    }

    /**
     * The device id, or its MAC where there is none (what the sign-in sends as serial).
     */
    public final String getMac() {
        return new app.database.WorkerUtils().getDeviceIdOrMac(AppSofia.getAppContext());
    }

    public final String getCampo() {
        return this.campo;
    }

    public final String getZona() {
        return this.zona;
    }

    public final String getCodigoApp() {
        return this.codigoApp;
    }

    public final String getNivel() {
        return this.nivel;
    }

    public final String getCodigoUnico() {
        return this.codigoUnico;
    }

    public final String getFundo() {
        return this.fundo;
    }

    public final double getTolerancia() {
        return this.tolerancia;
    }

    public final String getNombreCampo() {
        return this.nombreCampo;
    }

    public final int getPlan() {
        return this.plan;
    }

    public final String getPais() {
        return this.pais;
    }

    public final String getPass() {
        return this.pass;
    }

    public final int getOpcTiempo() {
        return this.opcTiempo;
    }


    public final int getTiempo() {
        return this.tiempo;
    }

    public final String getInstallSource(android.content.Context context) {

        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            // From Android 11 (VERSION_CODES.R) the installer comes from getInstallSourceInfo, and
            // older releases use getInstallerPackageName. Both branches map it the same way:
            // "com.android.vending" gives "Google Play", any other installer gives "Otro", and no
            // recorded installer gives "APK".
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                InstallSourceInfo sourceInfo = pm.getInstallSourceInfo(packageName);
                String source = sourceInfo.getInstallingPackageName();

                if (source != null) {
                    switch (source) {
                        case "com.android.vending":
                            return "Google Play";
                        default:
                            return "Otro";
                    }
                } else {
                    return "APK";
                }
            } else {
                // Para Android 10 y anteriores
                String source = pm.getInstallerPackageName(packageName);

                if (source != null) {
                    switch (source) {
                        case "com.android.vending":
                            return "Google Play";
                        default:
                            return "Otro";
                    }
                } else {
                    return "APK";
                }
            }
        } catch (Exception e) {
            // Any failure, such as the package not being found, returns an empty string, which is
            // distinct from the three labels above.
            return "";
        }
    }


    public final int getTipo() {
        return this.tipo;
    }

    public final int getTipoCuenta() {
        return this.tipoCuenta;
    }

    public final WorkUnit getPerfil() {
        // Resolves the stored tipoCuenta through WorkUnit.Companion.fromCode; before setTipoCuenta
        // is called, that code is the field default 0.
        return WorkUnit.Companion.fromCode(this.getTipoCuenta());
    }

    // The session fields under the other names that callers use: the user as getUser/getUserId/
    // getUserName/getUsername, the campo (farm id) as getFieldId/getPropertyId/getCampoId/getPredioId/getId,
    // the password as getPassword and the fundo code as getAppCode.
    public final String getUser() {
        return getUsuario();
    }

    public final String getUserId() {
        return getUsuario();
    }

    public final String getUserName() {
        return getUsuario();
    }

    public final String getUsername() {
        return getUsuario();
    }

    public final String getFieldId() {
        return getCampo();
    }

    public final String getPropertyId() {
        return getCampo();
    }

    public final String getCampoId() {
        return getCampo();
    }

    public final String getPredioId() {
        return getCampo();
    }

    /** The fundo code, which the tracker settings read as the company. */
    public final String getEmpresa() {
        return getFundo();
    }

    public final String getId() {
        return getCampo();
    }

    public final String getPassword() {
        return getPass();
    }

    public final String getAppCode() {
        return getCodigoApp();
    }

    /** login.cod_pais, kept in zona. */
    public final String getCountryCode() {
        return getZona();
    }

    public final String getUsuario() {
        return this.usuario;
    }

    public final void setUsuario(String value) {
        this.usuario = value;
    }

    public final void setCampo(String value) {
        this.campo = value;
    }

    public final void setZona(String value) {
        this.zona = value;
    }

    public final void setFundo(String value) {
        this.fundo = value;
    }

    public final void setNivel(String value) {
        this.nivel = value;
    }

    public final void setCodigoUnico(String value) {
        this.codigoUnico = value;
    }

    public final void setCodigoApp(String value) {
        this.codigoApp = value;
    }

    public final void setPais(String value) {
        this.pais = value;
    }

    public final void setPass(String value) {
        this.pass = value;
    }

    public final void setOpcTiempo(int value) {
        this.opcTiempo = value;
    }


    public final void setTiempo(int value) {
        this.tiempo = value;
    }

    public final void setTipo(int value) {
        this.tipo = value;
    }


    public final void setTipoCuenta(int value) {
        this.tipoCuenta = value;
    }


    public final void setTolerancia(double value) {
        this.tolerancia = value;
    }

    public final void setPlan(int value) {
        this.plan = value;
    }

    @Override
    public String toString() {
        // Lists usuario, campo, fundo, pass, tipo, codigoApp, codigoUnico, nombreCampo and pais;
        // zona, nivel, plan, tolerancia, tipoCuenta and the time fields are left out.
        return "AppData{" +
                "usuario='" + getUsuario() + '\'' +
                ", campo='" + getCampo() + '\'' +
                ", fundo='" + getFundo() + '\'' +
                ", pass='" + getPass() + '\'' +
                ", tipo=" + getTipo() +
                ", codigoApp='" + getCodigoApp() + '\'' +
                ", codigoUnico='" + getCodigoUnico() + '\'' +
                ", nombreCampo='" + getNombreCampo() + '\'' +
                ", pais='" + getPais() + '\'' +
                '}';
    }

    /**
     * Each method opens its own cursor on every call and keeps no state between calls, so results
     * always reflect the login table as it is at that moment.
     */
    public static final class LoginQueries {

        private LoginQueries() {
        }

        public final String getFundos() {

            List<String> fundos = new ArrayList<>();
            // Takes at most ten distinct fundo values, in whatever order SQLite returns them.
            Cursor cursor = AppSofia
                    .getWritableDb().rawQuery("SELECT DISTINCT fundo FROM login LIMIT 10", null);
            // The cursor is closed whatever happens
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String dato = cursor.getString(0);
                        fundos.add(dato);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }


            // Joins with ", ", so rows "F1" and "F2" give "F1, F2" and an empty table gives ""; a
            // NULL fundo is appended by String.join as the text "null".
            return String.join(", ", fundos);
        }

        public final int[] getOpcionesTiempo() {
            int[] config = new int[2];

            // Only the first row with activo=1 is read, even if several logins are active.
            Cursor cursor = AppSofia.getWritableDb().rawQuery("SELECT opc_tiempo, tiempo FROM login WHERE activo=1", null);


            try {


                if (cursor.moveToFirst()) {

                    // Index 0 carries opc_tiempo and index 1 tiempo; callers unpack the pair by
                    // position.
                    config[0] = cursor.getInt(0);

                    config[1] = cursor.getInt(1);

                } else {
                    // Without an active login the pair defaults to {1, 10}.
                    config[0] = 1;
                    config[1] = 10;
                }

            } finally {
                cursor.close();
            }

            return config;
        }

        public final boolean hasActiveLogin() {
            Cursor cursor = AppSofia.getWritableDb().rawQuery("SELECT activo FROM login WHERE activo = 1 LIMIT 1", null);
            try {
                // True as soon as one active row exists; LIMIT 1 stops the scan there.
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        }

        public final int countLogins() {
            Cursor cursor = AppSofia.getWritableDb().rawQuery("SELECT COUNT(*) FROM login", null);
            try {
                // COUNT(*) yields one row even for an empty table, so this returns the count, 0
                // when there are no logins; the fallback 0 covers a cursor with no row.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }

    }
}
