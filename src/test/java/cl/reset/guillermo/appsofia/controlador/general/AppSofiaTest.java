/*
 * Checks how AppSofia.getSession builds the session from the database. TestSession.fresh() empties
 * the database, then two login rows and one campo row are inserted, and the returned AppData is
 * read field by field.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.data.AppData;
import app.data.WorkUnit;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSofiaTest {

    /** The session every screen reads comes from the active login row and the farm in campo. */
    @Test
    public void sessionIsTheActiveLoginRowWithItsFarm() {
        SQLiteDatabase db = TestSession.fresh();
        // The inactive row (activo 0) is inserted first, so the test expects the session to skip
        // it rather than take the first row.
        db.execSQL("INSERT INTO login (user,pass,activo,campo,fundo,serie,activacion,fecha_termino) VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{"old", "x", 0, "3", "F0", "S0", "A0", "2099-12-31"});
        db.execSQL("INSERT INTO login (user,pass,activo,campo,fundo,serie,activacion,fecha_termino) VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{"ana", "pw", 1, "17", "F1", "S1", "A1", "2099-12-31"});
        db.execSQL("INSERT INTO campo (id_campo,nombre_campo,codigo_productor,tipo_horario_laboral,horasjornada) VALUES (?,?,?,?,?)",
                new Object[]{"17", "Fundo Norte", "17", 1, "8.5"});

        AppData session = AppSofia.getSession();

        assertEquals("ana", session.getUsuario());
        assertEquals("17", session.getCampo());
        // tipo_horario_laboral 1 is expected to give the HORAS profile. horasjornada, stored as
        // the text 8.5, is expected back as the tolerance 8.5.
        assertEquals(WorkUnit.HORAS, session.getPerfil());
        assertEquals(8.5, session.getTolerancia(), 0.0);
    }
}
