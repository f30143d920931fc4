/*
 * Holds process-wide state for the app as statics on the Application subclass: the application
 * instance used as Context, a cached AppData session, the endpoint configuration and a shared
 * thread pool. onCreate stores the instance first, and every database accessor goes through
 * getAppContext to reach the AppDatabaseHelper singleton, so they all depend on onCreate having
 * run. getSession loads the session lazily through loadSession, which reads the active login row
 * and then the matching campo row from SQLite. reloadSession and setSession replace the cached
 * value.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import app.data.ApiEndpoints;
import app.data.AppData;
import app.data.WorkUnit;
import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;
import app.logging.CacheManager;
import app.logging.DebugLog;
import app.sofia.data.LogErrorDao;
import app.spray.SyncError;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppSofia extends Application {
    /**
     * Null until onCreate runs; getAppContext and getContext return it directly.
     */
    private static AppSofia instance;
    /**
     * Filled on the first getSession call and replaced by setSession or reloadSession; it is
     * package-private, so classes in this package can read it directly.
     */
    static AppData session;
    static ApiEndpoints appConfig;
    /**
     * Fixed pool of four threads, created when the class loads and shared by every caller of this
     * field.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(4);

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Builds an AppData from the first login row with activo=1, putting a default in place of each
     * null column and logging most of them through LogErrorDao. It then fills more fields from the
     * campo row whose codigo_productor equals the session campo. It throws a RuntimeException when
     * no active login row exists, so it never returns null.
     */
    private static AppData loadSession() {
        AppData session = null;
        SQLiteDatabase db = getWritableDb();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // The getters below read by column position 0 to 10, in the order of this select list, so
        // reordering the list would shift every field.
        Cursor crs = db.rawQuery("select user,campo,pass,fundo,activacion,serie,opc,pais, requiere_gps_en_tareas,requiere_puntos_gps, cod_pais from login where activo=1",null);
        if (crs.moveToFirst()) {
            session = new AppData();
            if (!crs.isNull(0)) {
                session.setUsuario( crs.getString(0));
            } else {
                session.setUsuario( "");
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - Usuario no existe en login", null);
            }
            if (session.getCampo() == null || session.getCampo().equals("null") || session.getCampo().equals("0")) {
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia obtuvo campo null o 0 (" + session.getCampo() + ")", null);
            }
            if (!crs.isNull(1)) {
                session.setCampo(crs.getString(1));
            } else {
                session.setCampo("");
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - Campo no existe en login", null);
            }
            if (!crs.isNull(2)) {
                session.setPass( crs.getString(2));
            } else {
                session.setPass( "");
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - Pass no existe en login", null);
            }
            if (!crs.isNull(3)) {
                session.setFundo(crs.getString(3));
            } else {
                session.setFundo("");
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - Fundo no existe en login", null);
            }
            if (!crs.isNull(4)) {
                session.setCodigoApp( crs.getString(4));
            } else {
                // A null activacion becomes an empty code with no log entry, unlike the other
                // columns.
                session.setCodigoApp("");
            }
            if (!crs.isNull(5)) {
                session.setCodigoUnico(crs.getString(5));
            } else {
                session.setCodigoUnico("");
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - CodigoUnico no existe en login", null);
            }
            if (!crs.isNull(6)) {
                session.setTipo( crs.getInt(6));
            } else {
                // A null opc defaults the type to 1 rather than 0.
                session.setTipo(1);
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - Tipo no existe en login", null);
            }
            if (!crs.isNull(7)) {
                session.setPais(crs.getString(7));
            } else {
                session.setPais("");
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - Pais no existe en login", null);
            }
            // Columns 8, 9 and 10 (requiere_gps_en_tareas, requiere_puntos_gps, cod_pais) feed
            // setOpcTiempo, setTiempo and setZona respectively.
            if (!crs.isNull(8)) {
                session.setOpcTiempo( crs.getInt(8));
            } else {
                session.setOpcTiempo(0);
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - setRequiereGPSTareas no existe en login", null);
            }
            if (!crs.isNull(9)) {
                session.setTiempo( crs.getInt(9));
            } else {
                session.setTiempo(0);
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "AppSofia - setRequierePuntosGPS no existe en login", null);
            }
            if (!crs.isNull(10)) {
                session.setZona(crs.getString(10));
            } else {
                session.setZona("");
                LogErrorDao.Companion.logError(SyncError.UNSPECIFIC,"AppSofia - codpais no existe en login",null );
            }
            // SELECT * means a column may be absent, so each lookup below checks getColumnIndex
            // for -1 before reading. An empty campo value finds no row and leaves these fields
            // unset.
            Cursor cursor2 = db.rawQuery("SELECT * FROM campo WHERE codigo_productor = ?", new String[]{String.valueOf(session.getCampo())});
            if (cursor2.moveToFirst()) {
                int codigo_jornada = cursor2.getColumnIndex("tipo_horario_laboral");
                if(codigo_jornada!=-1&&!cursor2.isNull(codigo_jornada)) {
                    // A non-integer value here throws NumberFormatException out of loadSession,
                    // since only the numeaplicador parse below is guarded.
                    session.setTipoCuenta(Integer.parseInt(cursor2.getString(codigo_jornada)));
                }
                else{
                    LogErrorDao.Companion.logError(SyncError.NOTEXISTS,"No se encontro tipo_horario_laboral en sqlite (campo: "+session.getCampo()+")",null );
                }
                int horas = cursor2.getColumnIndex("horasjornada");
                if(horas!=-1&&!cursor2.isNull(horas)) {
                    String s = cursor2.getString(horas);
                    // A value that fails the decimal check leaves the tolerance unchanged with no
                    // log entry; for example "8.5" sets 8.5.
                    if(new WorkerUtils().isDecimalNumber(s)) {
                        session.setTolerancia(Double.parseDouble(s));
                    }
                }
                else if(session.getPerfil() == WorkUnit.HORAS){
                    LogErrorDao.Companion.logError(SyncError.NOTEXISTS,"Horas a jornada no existe en tipo horario laboral horas (campo: "+session.getCampo()+")",null );
                }
                int plan = cursor2.getColumnIndex("codigo_plan");
                if(plan!=-1&&!cursor2.isNull(plan)) {
                    session.setNivel(cursor2.getString(plan));
                }
                int plan2 = cursor2.getColumnIndex("numeaplicador");
                if(plan2!=-1&&!cursor2.isNull(plan2)) {
                    String nivelus=cursor2.getString(plan2);
                    try{
                        // A non-numeric value such as "x" falls back to plan 3, while a null or
                        // missing column leaves the plan unset.
                        int plu = Integer.parseInt(nivelus);
                        session.setPlan(plu);
                    }catch (NumberFormatException e){
                        session.setPlan(3);
                    }
                }



            }
            cursor2.close();
        }
        crs.close();
        if (session!=null) {
            // These custom keys attach the session's fundo, user, app code and campo to later
            // crash reports.
            crashlytics.setCustomKey("valor 1",session.getFundo());
            crashlytics.setCustomKey("valor 2",session.getUsuario());
            crashlytics.setCustomKey("valor 3",session.getCodigoApp());
            crashlytics.setCustomKey("campo",session.getCampo());

        } else {
            try {
                @SuppressWarnings("ConstantConditions")
                String s = AppData.queries.getFundos();
                // Reached only when no active login row was found. The checked exception is
                // wrapped, so callers of getSession get an unchecked failure instead of a null
                // session.
                throw new Exception("error al cargar variable entorno (" + s + ")");
            }catch (Exception e){
                throw new RuntimeException(e);
            }

        }
        return session;
    }

    public static SQLiteDatabase getReadableDb() {
        // Both accessors get the AppDatabaseHelper singleton with the application context, so they
        // need onCreate to have stored the instance.
        return AppDatabaseHelper.getInstance(getAppContext()).getReadableDatabase();
    }

    public static SQLiteDatabase getWritableDb() {
        return AppDatabaseHelper.getInstance(getAppContext()).getWritableDatabase();
    }

    // The same accessors under the other names that callers use.
    public static SQLiteDatabase getSQLiteDatabase() {
        return getWritableDb();
    }

    public static SQLiteDatabase getDatabase() {
        return getWritableDb();
    }

    public static SQLiteDatabase getDb() {
        return getWritableDb();
    }

    public static SQLiteDatabase getReadSQLiteDatabase() {
        return getReadableDb();
    }

    public static AppData getSesion() {
        return getSession();
    }

    public static AppData getInstance() {
        return getSession();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * Called by Login before the saved session is read: keeps the endpoint configuration that
     * getAppConfig hands out.
     */
    public static void initialize() {
        // Creates the configuration once; later calls keep the existing object.
        if (appConfig == null) {
            appConfig = new ApiEndpoints();
        }
    }

    public static AppData getSession() {

        // Reads the database only on the first call or after setSession(null). Later calls return
        // the cached object, so changes to the login table are not seen until reloadSession runs.
        if (session == null) {
            setSession( loadSession());
        }
        return session;
    }

    public static ApiEndpoints getAppConfig() {
        // Returns the object stored by initialize; before that, each call builds a new
        // ApiEndpoints and does not store it.
        ApiEndpoints out = appConfig;
        if (out == null) {
            out = new ApiEndpoints();
        }
        return out;
    }


    public static void reloadSession(String refer) {
        // Rereads the database even when a session is already cached and replaces it.
        setSession(loadSession());
    }

    public static void setSession(AppData session) {
        AppSofia.session = session;
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because getAppContext returns this instance, and every database
        // accessor and loadSession depend on it.
        instance = this;
        // getAppConfig does not assign appConfig, so this call leaves it null until initialize
        // runs.
        getAppConfig();

        // Initialize CacheManager with context
        CacheManager.Companion.initialize(this);
        DebugLog.INSTANCE.log("CacheManager initialized");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
