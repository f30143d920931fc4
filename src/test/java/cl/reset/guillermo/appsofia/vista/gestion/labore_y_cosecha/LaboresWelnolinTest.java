package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import cl.reset.guillermo.appsofia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A labour captured by crew (NuevoLabores' "manual welnolin 2" mode): the crew number brings its workers, the crew's quantity is shared among them. */
@RunWith(RobolectricTestRunner.class)
public class LaboresWelnolinTest {
    @Test
    public void storesTheCrewQuantityAndEachWorkersShare() {
        SQLiteDatabase db = open("manual welnolin 2", "T");
        crewSaves(db, "10");

        assertEquals(3500.0, first(db, "select valor_dia from trabajadores_en_labor_welnolin where trabajador='4' and fecha_hora=?", JOB), 0.001);
        String share = "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and welnolin=4";
        assertEquals(5.0, first(db, share, RUT, JOB), 0.001);
        assertEquals(5.0, first(db, share, "22222222-2", JOB), 0.001);
    }

    /** Crew 4 (Ana and Beto) saves a quantity on the screen as NuevoLabores opens it; returns the screen. */
    static LaboresWelnolin crewSaves(SQLiteDatabase db, String quantity) {
        db.execSQL("UPDATE trabajos_agriclas SET con_welnolin='si'");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('13','22222222-2','Beto','Diaz','Paz','3','jefe')");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES ('4',?,'3'),('4','22222222-2','3')", new Object[]{RUT});
        LaboresWelnolin screen = Robolectric.buildActivity(LaboresWelnolin.class, extras(LaboresWelnolin.class, 2).putExtra("sin_lista", 0)).setup().get();
        ((EditText) screen.findViewById(R.id.quantityInput)).setText("4");
        ((EditText) screen.findViewById(R.id.rendimientoInput)).setText(quantity);
        screen.findViewById(R.id.accion_guardar).performClick();
        return screen;
    }
}
