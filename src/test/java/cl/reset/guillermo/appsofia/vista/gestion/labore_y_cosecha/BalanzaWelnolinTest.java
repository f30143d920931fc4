package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import cl.reset.guillermo.appsofia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Weighing by crew (NuevaCosecha's "Balanza + Welnolin" mode): the crew's card, the scale's weight, shared among the crew. */
@RunWith(RobolectricTestRunner.class)
public class BalanzaWelnolinTest {
    /** Crew 4's card is read, the connected scale sends the weight twice (a steady reading) and Guardar is pressed. */
    private static void weighAndSave(String weight) {
        BalanzaWelnolin screen = Robolectric.buildActivity(BalanzaWelnolin.class, extras(BalanzaWelnolin.class, 1)).setup()
                .newIntent(cardRead("4;Cuadrilla 4")).get();
        screen.handlerBalanza.obtainMessage(103).sendToTarget();
        for (String line : new String[]{weight, weight}) screen.handlerBalanza.obtainMessage(105, line).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.accion_guardar).performClick();
    }

    @Test
    public void storesTheCrewWeightAndEachWorkersShare() {
        SQLiteDatabase db = open("Balanza + Welnolin", "C");
        db.execSQL("UPDATE trabajos_agriclas SET con_welnolin='si'");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('13','22222222-2','Beto','Diaz','Paz','3','jefe')");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES ('4',?,'3'),('4','22222222-2','3')", new Object[]{RUT});
        weighAndSave("0030.00");

        assertEquals(30.0, first(db, "select rendimiento from trabajadores_en_labor_welnolin where trabajador='4' and fecha_hora=?", JOB), 0.001);
        String share = "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?";
        assertEquals(15.0, first(db, share, RUT, JOB), 0.001);
        assertEquals(15.0, first(db, share, "22222222-2", JOB), 0.001);
    }

    /** A job priced by bands hides the single rate; a crew's first weighing is still stored, paid at valor_trato. */
    @Test
    public void aJobPricedByBandsStoresTheCrewsFirstWeighing() {
        SQLiteDatabase db = open("Balanza + Welnolin", "C");
        db.execSQL("UPDATE trabajos_agriclas SET con_welnolin='si', Varios_valores=1, cantidad2=100, valor2=400");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES ('4',?,'3')", new Object[]{RUT});
        weighAndSave("0020.00");

        assertEquals(20.0, first(db, "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        assertEquals(7000.0, first(db, "select valor_dia from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
    }

    /** Crew 4's second weighing (20 kg at 350, two workers) is logged with its pay: 7000 on the crew's row, 3500 on each worker's. */
    @Test
    public void aCrewsSecondWeighingIsLoggedWithItsPay() {
        SQLiteDatabase db = open("Balanza + Welnolin", "C");
        db.execSQL("UPDATE trabajos_agriclas SET con_welnolin='si'");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('13','22222222-2','Beto','Diaz','Paz','3','jefe')");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES ('4',?,'3'),('4','22222222-2','3')", new Object[]{RUT});
        weighAndSave("0030.00");
        weighAndSave("0020.00");

        assertEquals(8750.0, first(db, "select valor_dia from trabajadores_en_labor where trabajador=? and fecha_hora=?", RUT, JOB), 0.001);
        String last = "select valor_dia from log_app where trabajador=? and fecha_hora=? order by rowid desc";
        assertEquals(7000.0, first(db, last, "4", JOB), 0.001);
        assertEquals(3500.0, first(db, last, RUT, JOB), 0.001);
    }

    /** With a cap on the job and the weight field left empty (no scale linked), Guardar stores nothing and the screen stays open. */
    @Test
    public void anEmptyWeightUnderACapIsRefusedWithoutClosingTheScreen() {
        SQLiteDatabase db = open("Balanza + Welnolin", "C");
        db.execSQL("UPDATE trabajos_agriclas SET con_welnolin='si'");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES ('4',?,'3')", new Object[]{RUT});
        BalanzaWelnolin screen = Robolectric.buildActivity(BalanzaWelnolin.class, extras(BalanzaWelnolin.class, 1).putExtra("cant_max", 50.0)).setup()
                .newIntent(cardRead("4;Cuadrilla 4")).get();
        ((EditText) screen.findViewById(R.id.campo_peso)).setText("");
        screen.findViewById(R.id.accion_guardar).performClick();

        assertNull(first(db, "select rendimiento from trabajadores_en_labor_welnolin where trabajador='4' and fecha_hora=?", JOB));
        assertFalse(screen.isFinishing());
    }
}
