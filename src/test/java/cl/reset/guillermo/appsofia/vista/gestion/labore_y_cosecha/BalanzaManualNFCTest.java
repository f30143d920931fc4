package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CaptureJob.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A labour weighed with the manual scale (NuevoLabores' "balanza manual" mode): the menu's close asks, and accepting ends the job. */
@RunWith(RobolectricTestRunner.class)
public class BalanzaManualNFCTest {
    @Test
    public void closingFromTheMenuEndsTheJob() {
        SQLiteDatabase db = open("balanza manual", "T");
        BalanzaManualNFC screen = Robolectric.buildActivity(BalanzaManualNFC.class, extras(BalanzaManualNFC.class, 2)).setup().get();
        shadowOf(screen).clickMenuItem(R.id.close_window);
        ShadowDialog.getLatestDialog().findViewById(R.id.finalizarRegistro2).performClick();

        assertEquals(0.0, first(db, "select activo from trabajos_agriclas where fecha_hora=?", JOB), 0.001);
        assertTrue(screen.isFinishing());
    }
}
