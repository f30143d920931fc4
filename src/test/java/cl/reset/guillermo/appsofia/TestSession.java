package cl.reset.guillermo.appsofia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;

import app.database.AppDatabaseHelper;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Test helper: the app keeps one database helper and one session per process, while Robolectric gives
 * each test a new data folder. fresh() drops both so the test opens its own empty database; signIn()
 * then stores the signed-in, activated login row and its farm as the login and the activation would.
 */
public final class TestSession {
    private TestSession() {
    }

    public static SQLiteDatabase fresh() {
        try {
            Field helper = AppDatabaseHelper.class.getDeclaredField("instance");
            helper.setAccessible(true);
            SQLiteOpenHelper old = (SQLiteOpenHelper) helper.get(null);
            if (old != null) old.close();
            helper.set(null, null);
            Field session = AppSofia.class.getDeclaredField("session");
            session.setAccessible(true);
            session.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Context context = ApplicationProvider.getApplicationContext();
        context.deleteDatabase("bd_AppSofia");
        return AppSofia.getWritableDb();
    }

    /** module: login.opc, 1 = MenuApp, 2 = Menu_Calidad, 3 = Menu_Asesor. */
    public static SQLiteDatabase signIn(String user, String pass, String fundo, String campo, String farmName, int module) {
        SQLiteDatabase db = fresh();
        db.execSQL("INSERT INTO login (user,pass,activo,campo,fundo,serie,activacion,fecha_termino,opc) VALUES (?,?,1,?,?,?,?,?,?)",
                new Object[]{user, pass, campo, fundo, "TEST-DEVICE", "TEST-CODE", "2099-12-31", module});
        db.execSQL("INSERT INTO campo (id_campo,nombre_campo,codigo_productor,estado) VALUES (?,?,?,1)",
                new Object[]{campo, farmName, campo});
        return db;
    }
}
