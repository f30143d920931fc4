/*
 * Drives the NFC-card capture screen LaboresNFC under Robolectric against the app's SQLite tables.
 * Each test seeds a labour, a cuartel, the farm's price for that labour and a deal type. It builds
 * the screen, delivers a card read as a new intent, picks both spinners, types a quantity and taps
 * save. It then reads back the job row in trabajos_agriclas and the worker's row in
 * trabajadores_en_labor. The helpers open, extras, cardRead, first and RUT come from CaptureJob
 * through the static import.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import cl.reset.guillermo.appsofia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A labour captured by NFC card (NuevoLabores' "manual 2" mode): pick labour and cuartel, read the card, enter the quantity. */
@RunWith(RobolectricTestRunner.class)
public class LaboresNFCTest {
    @Test
    public void startsTheLabourAndStoresTheQuantityOfTheWorkerWhoseCardWasRead() {
        SQLiteDatabase db = open("manual 2", "T");
        // Empties the job table so the job row asserted below can only be the one this save
        // starts.
        db.execSQL("DELETE FROM trabajos_agriclas");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Poda',5,'T','3')");
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad) VALUES (7,'Cuartel 7','3','Cerezo','Lapins')");
        // Links labour 5 to farm 3 at 500 a Planta, the price the job row and the day value below
        // are checked against.
        db.execSQL("INSERT INTO labores_del_campo (id_interno,labores,valor_trato,unidad_trato,estado,campo) VALUES (40,5,'500','Planta',1,'3')");
        db.execSQL("INSERT INTO tipos_trato (codigo,id_predio,descripcion) VALUES (1,3,'Trato')");
        // The card read arrives through newIntent after setup, as a card tapped on an open screen
        // would. Its payload is the worker's RUT and name separated by a semicolon.
        LaboresNFC screen = Robolectric.buildActivity(LaboresNFC.class, extras(LaboresNFC.class, 2)).setup().newIntent(cardRead(RUT + ";Ana Rojas")).get();
        ((Spinner) screen.findViewById(R.id.scupar_labores)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.scupar_cuartel2)).setSelection(1);
        // Lets the spinner selection callbacks posted to the main looper run before the quantity
        // is typed and saved.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.etrendimientoNFC)).setText("40");
        screen.findViewById(R.id.accion_guardar).performClick();

        String job = "select %s from trabajos_agriclas where cuartel='Cuartel 7' and labor='5' and registro='manual 2'";
        assertEquals(500.0, first(db, String.format(job, "valor_trato")), 0.001);
        String row = "select %s from trabajadores_en_labor where trabajador=?";
        assertEquals(40.0, first(db, String.format(row, "rendimiento"), RUT), 0.001);
        // The expected day value is the quantity times the labour's price: 40 × 500 = 20000.
        assertEquals(20000.0, first(db, String.format(row, "valor_dia"), RUT), 0.001);
    }

    @Test
    public void aLabourOnACuartelWhoseNameHasAnApostropheIsStarted() {
        SQLiteDatabase db = open("manual 2", "T");
        db.execSQL("DELETE FROM trabajos_agriclas");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Poda',5,'T','3')");
        // The doubled quote is SQL escaping, so the stored name is Cuartel D'Angelo with a single
        // apostrophe.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad) VALUES (7,'Cuartel D''Angelo','3','Cerezo','Lapins')");
        db.execSQL("INSERT INTO labores_del_campo (id_interno,labores,valor_trato,unidad_trato,estado,campo) VALUES (40,5,'500','Planta',1,'3')");
        db.execSQL("INSERT INTO tipos_trato (codigo,id_predio,descripcion) VALUES (1,3,'Trato')");
        LaboresNFC screen = Robolectric.buildActivity(LaboresNFC.class, extras(LaboresNFC.class, 2)).setup().newIntent(cardRead(RUT + ";Ana Rojas")).get();
        ((Spinner) screen.findViewById(R.id.scupar_labores)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.scupar_cuartel2)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.etrendimientoNFC)).setText("40");
        screen.findViewById(R.id.accion_guardar).performClick();

        // The name goes in as a bind argument here, so the query needs no escaping and the check
        // rests only on how the save handled the apostrophe.
        assertEquals(500.0, first(db, "select valor_trato from trabajos_agriclas where cuartel=? and registro='manual 2'", "Cuartel D'Angelo"), 0.001);
        assertEquals(40.0, first(db, "select rendimiento from trabajadores_en_labor where trabajador=?", RUT), 0.001);
    }
}
