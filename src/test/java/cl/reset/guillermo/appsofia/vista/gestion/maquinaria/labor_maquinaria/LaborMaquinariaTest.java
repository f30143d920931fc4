/*
 * Exercises the one-machine labour screen on an open Rastraje record for machine T-04, seeded by a
 * shared helper with a chosen lot list and pending count. One case closes a record without lots:
 * the close dialog starts from the hour meter's 120, fills the total as end minus start, and the
 * save writes the end, the hours and finalizado 0. Two cases mark lots in the lots dialog and
 * check how hours and product amounts are divided by the lots' p_valor weights, once on closing
 * and once on pausing. The last case, on a phone-sized screen, checks that the lots dialog's save
 * control stays fully visible under twenty lots and that saving one done lot lowers the pending
 * count.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.labor_maquinaria;

import static cl.reset.guillermo.appsofia.OnScreen.assertWhollyShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.adapter.ListaCombustibleMaquinariaView;

/** Machine labour, one machine: closing with the hour meter's end and total hours finishes the record; with lots, marking them all done closes it and splits hours and fuel by the lots' values. */
@RunWith(RobolectricTestRunner.class)
public class LaborMaquinariaTest {

    /** Opens the open labour Rastraje of 2026-01-05 08:00 on machine T-04 (hour meter at 120), over lots (ids, comma-ended) of which pending are still to do. */
    private static LaborMaquinaria open(SQLiteDatabase db, String lots, int pending) {
        // Every case shares labour 3, machine 4 and the record key '2026-01-05_08:00'; the screen
        // is opened by that key, so any movement or product rows a case adds must use the same
        // key.
        db.execSQL("INSERT INTO labores (id_labor,labor_agricola,cosecha,campo) VALUES (3,'Rastraje','T','7')");
        db.execSQL("INSERT INTO maquina (id_maquinarias,marca,campo,modelo,tipo,patente,clasif,codigo,tipo_equipamiento,horometros) VALUES (4,'Deere','7','5075E','Tractor','AB-12',0,'T-04',0,120)");
        // The record starts open (finalizado 1) with no lots done (cuartel_listo 0); lots is the
        // comma-ended id list, for example "1,2,", and pending is how many of those remain.
        db.execSQL("INSERT INTO maquina_vehiculo (fecha_hora,cuartel,faena,labor,hora,fecha,finalizado,estado,cuartel_listo,cuartel_por_hacer,tipo,opc) VALUES ('2026-01-05_08:00',?,'3','0','08:00','2026-01-05',1,1,0,?,'T',2)",
                new Object[]{lots, pending});
        // The movement's inicio of 120 matches the machine's hour meter and is the start value the
        // close dialog shows.
        db.execSQL("INSERT INTO maquina_moviento (fecha_hora,id_maquinarias,inicio,estado) VALUES ('2026-01-05_08:00',4,120,0)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LaborMaquinaria.class)
                .putExtra("fecha_hora", "2026-01-05_08:00").putExtra("tipo", "T").putExtra("opc", 2);
        // visible() attaches the window so views get real sizes, which the height checks and
        // requestFocus below depend on.
        LaborMaquinaria screen = Robolectric.buildActivity(LaborMaquinaria.class, intent).setup().visible().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void closesTheRecordWithTheMachinesHours() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // No lots and none pending, so this record has nothing to split.
        LaborMaquinaria screen = open(db, "", 0);
        assertEquals("Rastraje", ((TextView) screen.findViewById(R.id.valueOne)).getText().toString());

        screen.findViewById(R.id.imageOne).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The start field shows the movement's inicio 120 as a double, "120.0".
        assertEquals("120.0", ((EditText) close.findViewById(R.id.emailField)).getText().toString());
        ((EditText) close.findViewById(R.id.nameField)).setText("129.5");
        // The total field is on screen; focusing it fills in end minus start, which submit requires above 0.
        EditText total = close.findViewById(R.id.noteField);
        assertTrue(total.getHeight() > 0 && close.findViewById(R.id.cancelButton).getHeight() > 0);
        assertTrue(total.requestFocus());
        // End minus start is 129.5 − 120 = 9.5, shown with two decimals.
        assertEquals("9.50", total.getText().toString());
        close.findViewById(R.id.submitButton).performClick();

        assertTrue(screen.isFinishing());
        // Joins record and movement on their shared key to read the finish flag, the stored end
        // and the hours from one row.
        try (Cursor c = db.rawQuery("SELECT v.finalizado, m.final, m.hora FROM maquina_vehiculo v JOIN maquina_moviento m ON m.fecha_hora = v.fecha_hora", null)) {
            c.moveToFirst();
            // Closing turns finalizado from 1 to 0.
            assertEquals(0, c.getInt(0));
            assertEquals(129.5, c.getDouble(1), 0.001);
            assertEquals(9.5, c.getDouble(2), 0.001);
        }
    }

    @Test
    public void markingBothLotsDoneClosesAndSplitsByTheirValues() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cultivos (id_cultivo,cultivo,fundo) VALUES (2,'Cerezo','F1')");
        // Lote A weighs 3 and Lote B weighs 1, so their shares are 3/4 and 1/4.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,p_valor) VALUES (1,'Lote A','7','2',3),(2,'Lote B','7','2',1)");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('1','11111111-1','Luis','Soto','Rojas','7')");
        db.execSQL("INSERT INTO maquina_trabajadores (fecha_hora,rut,estado) VALUES ('2026-01-05_08:00','11111111-1',1)");
        // Twelve units of product 8 for machine 4 on this record, not yet split (estado 0).
        db.execSQL("INSERT INTO movimiento_producto_bodega (fecha_hora,id_producto,cantidad,id_maquinaria,estado) VALUES ('2026-01-05_08:00',8,12,4,0)");
        LaborMaquinaria screen = open(db, "1,2,", 2);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.listOne)).getAdapter().getItemCount());
        // The fuel row shows the 12 the labour reported (the view model's text), not an unset amount.
        RecyclerView fuel = ((ListaCombustibleMaquinariaView) screen.findViewById(R.id.fuelList)).getBinding().itemList;
        // Laying out the fuel list creates its row, so findViewHolderForAdapterPosition(0) is not
        // null.
        fuel.measure(0, 0);
        fuel.layout(0, 0, 480, 800);
        assertTrue(((TextView) fuel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.valueText)).getText().toString().startsWith("12 "));

        // The lots dialog: both lots marked done, then saved; with none pending the close dialog follows.
        screen.findViewById(R.id.secondaryButton).performClick();
        Dialog lots = ShadowDialog.getLatestDialog();
        RecyclerView list = lots.findViewById(R.id.rvListar);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < 2; i++) {
            // Marks lot i done in the dialog; once both are marked, none stay pending.
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbImage_2).performClick();
        }
        lots.findViewById(R.id.txtfiltro).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        ((EditText) close.findViewById(R.id.nameField)).setText("127.5");
        ((EditText) close.findViewById(R.id.noteField)).setText("7.5");
        // The hours here are 127.5 − 120 = 7.5, typed directly instead of filled by focus.
        close.findViewById(R.id.submitButton).performClick();

        assertTrue(screen.isFinishing());
        // One finished movement (estado 1) per lot, in lot order: 7.5 × 3/4 = 5.625 for Lote A and
        // 7.5 × 1/4 = 1.875 for Lote B.
        try (Cursor c = db.rawQuery("SELECT hora FROM maquina_moviento WHERE estado = 1 ORDER BY rowid", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(5.625, c.getDouble(0), 0.0001);
            c.moveToNext();
            assertEquals(1.875, c.getDouble(0), 0.0001);
        }
        // The 12 units split the same way: 12 × 3/4 = 9 and 12 × 1/4 = 3.
        try (Cursor c = db.rawQuery("SELECT cantidad FROM movimiento_producto_bodega WHERE estado = 1 ORDER BY rowid", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(9, c.getDouble(0), 0.001);
            c.moveToNext();
            assertEquals(3, c.getDouble(0), 0.001);
        }
        // One lot-work row per lot, the first naming Lote A.
        try (Cursor c = db.rawQuery("SELECT cuartel FROM trabajos_agriclas ORDER BY rowid", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("Lote A", c.getString(0));
        }
        // With both lots done, the record is finished as well.
        try (Cursor c = db.rawQuery("SELECT finalizado FROM maquina_vehiculo", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void pausingWithOneOfTwoLotsDoneLeavesEachProductItsOwnRemainder() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cultivos (id_cultivo,cultivo,fundo) VALUES (2,'Cerezo','F1')");
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,p_valor) VALUES (1,'Lote A','7','2',3),(2,'Lote B','7','2',1)");
        // Two products with different amounts, 12 and 20, so each product's remainder can be told
        // apart.
        db.execSQL("INSERT INTO movimiento_producto_bodega (fecha_hora,id_producto,cantidad,id_maquinaria,estado) VALUES ('2026-01-05_08:00',8,12,4,0),('2026-01-05_08:00',9,20,4,0)");
        LaborMaquinaria screen = open(db, "1,2,", 2);

        // Lote A (value 3 of 4) is marked done and the labour is paused.
        screen.findViewById(R.id.secondaryButton).performClick();
        Dialog lots = ShadowDialog.getLatestDialog();
        RecyclerView list = lots.findViewById(R.id.rvListar);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Only position 0, Lote A, is marked; Lote B stays pending.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbImage_2).performClick();
        lots.findViewById(R.id.txtfiltro).performClick();
        // imageThree opens the pause dialog, which takes an end reading and total hours in the
        // same fields as the close dialog.
        screen.findViewById(R.id.imageThree).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        ((EditText) pause.findViewById(R.id.nameField)).setText("127.5");
        ((EditText) pause.findViewById(R.id.noteField)).setText("7.5");
        pause.findViewById(R.id.submitButton).performClick();

        // Each product keeps its id, and a quarter of its own amount is left for Lote B.
        try (Cursor c = db.rawQuery("SELECT id_producto, cantidad FROM movimiento_producto_bodega WHERE fecha_hora = '2026-01-05_08:00' ORDER BY rowid", null)) {
            c.moveToFirst();
            assertEquals(8, c.getInt(0));
            // Lote B's share of product 8: 12 × 1/4 = 3.
            assertEquals(3, c.getDouble(1), 0.001);
            c.moveToNext();
            assertEquals(9, c.getInt(0));
            // Lote B's share of product 9: 20 × 1/4 = 5.
            assertEquals(5, c.getDouble(1), 0.001);
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onAPhoneTheLotsDialogKeepsGuardarUnderALongList() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cultivos (id_cultivo,cultivo,fundo) VALUES (2,'Cerezo','F1')");
        StringBuilder lots = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            // Twenty lots of equal weight 1, ids 1 to 20, building the comma-ended list
            // "1,2,…,20,".
            db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,p_valor) VALUES (" + i + ",'Lote " + i + "','7','2',1)");
            lots.append(i).append(',');
        }
        LaborMaquinaria screen = open(db, lots.toString(), 20);

        screen.findViewById(R.id.secondaryButton).performClick();
        // Lets the dialog's list fill and lay out before its first row is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RecyclerView) dialog.findViewById(R.id.rvListar)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbImage_2).performClick();
        // Twenty lots fill the dialog; Guardar still stands wholly inside it.
        View guardar = dialog.findViewById(R.id.txtfiltro);
        assertWhollyShown("Guardar", guardar);
        guardar.performClick();

        // One of twenty marked done leaves 19 pending, shown in the screen's counter.
        assertEquals("19", ((TextView) screen.findViewById(R.id.labelTwo)).getText().toString());
    }
}
