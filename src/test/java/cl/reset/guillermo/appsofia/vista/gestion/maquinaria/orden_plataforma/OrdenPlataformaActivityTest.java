/*
 * Opens the platform application order screen the way ListaOrden does, with order 12 of campo 7,
 * estado 0 and opc 0, over Orden rows seeded the way the download stores them. The cases check
 * that the header resolves the plot and crop names, that saving through the fab is refused with a
 * toast until a start date and time are set, and that it then marks the order executed with that
 * date and time. Other cases check that the four lists show machine, product, responsible and
 * worker, that saving rewrites machines without the heading row, and that saving keeps a worker
 * stored under another plataforma. A layout case compares the on-screen positions of words and
 * values.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.agenda.list.AgendaItemAdapter;
import app.agenda.list.GranoListAdapter;
import app.ui.binding.DetailRowBinding;
import app.ui.binding.IncludedBarBinding;
import app.ui.binding.TwoTextBinding;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/** A platform application order opened as ListaOrden opens it: its four lists show its rows, each value beside or under its word; saving without a start date is refused; with one it is executed and stored. */
@RunWith(RobolectricTestRunner.class)
public class OrdenPlataformaActivityTest {

    /**
     * Reads the state, start date and start time of order 12 as one string, such as "0 null null"
     * before saving; a stored text "null" and an SQL NULL both print as "null" here.
     */
    private static String estado(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("SELECT estado, fecha_inicio_aplica, hora_inicio_aplica FROM Orden WHERE id_interno = 12", null)) {
            c.moveToFirst();
            return c.getInt(0) + " " + c.getString(1) + " " + c.getString(2);
        }
    }

    /** Opens order 12 of campo 7 as ListaOrden opens a pending order. */
    private static OrdenPlataformaActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrdenPlataformaActivity.class)
                .putExtra("id_aplicacion", "12").putExtra("campo", "7").putExtra("estado", 0).putExtra("opc", 0);
        // visible() attaches the window so the lists lay out their rows, which shown and the
        // position checks need.
        OrdenPlataformaActivity screen = Robolectric.buildActivity(OrdenPlataformaActivity.class, intent).setup().visible().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void executesTheOrderOnceItsStartIsGiven() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (5,'Norte','7')");
        db.execSQL("INSERT INTO cultivos (id_cultivo,cultivo) VALUES ('4','Cerezo')");
        // as the download stores it: JSON nulls become the text "null"
        db.execSQL("INSERT INTO Orden (id_interno,id_predio,id_cuartel,id_cultivo,id_variedad,fecha_inicio,fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica,numero_orden)"
                + " VALUES (12,7,5,4,3,'2026-12-01','null','null','null','null','A-1')");
        OrdenPlataformaActivity screen = open();
        // The order's plot 5 and crop 4 are shown by name.
        assertEquals("Norte", screen.binding.infoText1.getText().toString());
        assertEquals("Cerezo", screen.binding.infoText2.getText().toString());

        // No start date yet: the fab shows a toast and the order row stays unchanged.
        screen.binding.fab.performClick();
        assertEquals("Debe ingresar fecha de inicio", ShadowToast.getTextOfLatestToast());
        assertEquals("0 null null", estado(db));

        screen.binding.includedBar.textView3.setText("2026-12-17");
        screen.binding.includedBar.textView4.setText("08:30");
        // With the date and time given, saving sets estado 1, stores both values and closes the
        // screen.
        screen.binding.fab.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("1 2026-12-17 08:30", estado(db));
    }

    /** The name the list shows in the row it lays out at that position (a list with no layout manager lays out none). */
    private static String shown(RecyclerView list, int position) {
        // Null when the list has not laid out that position, so the assertion names the position
        // instead of failing later with a NullPointerException.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " laid out", row != null && row.itemView.getHeight() > 0);
        // Rows with the Grano holder show their name in label1; any other row is cast to the
        // agenda holder and read from its item text.
        return (row instanceof GranoListAdapter.GranoViewHolder ? ((GranoListAdapter.GranoViewHolder) row).getBinding().label1
                : ((AgendaItemAdapter.ItemViewHolder) row).getBinding().txtItemSideMenu).getText().toString();
    }

    /** Order 12 with a machine, a product, the head of the orchard as responsible and a worker, opened. */
    private static IncludedBarBinding openWithLists() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // This worker's rut 1-9 is the order's jefe_huerto, so the responsible list shows his
        // nombre and apellido_paterno, "Luis Soto".
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES ('1','1-9','Luis','Soto','7')");
        db.execSQL("INSERT INTO Orden (id_interno,id_predio,fecha_inicio,fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica,jefe_huerto) VALUES (12,7,'2026-12-01','null','null','null','null','1-9')");
        db.execSQL("INSERT INTO Orden_maquinaria (id_maquinaria,id_orden,modelo,tipo) VALUES (3,12,'Tractor T1','Tractor')");
        db.execSQL("INSERT INTO Orden_Producto (id_producto_bodega,id_orden,nombre_producto,cantidad,dosis_ha,mojamiento_ha,clasificacion) VALUES (8,12,'Azufre',5,2,100,'Fungicida')");
        // Eva Paz comes from the order's own worker table, not from trabajador.
        db.execSQL("INSERT INTO Orden_trabajador (rut,nombre,apellido,id_orden) VALUES ('2-7','Eva','Paz',12)");
        return open().binding.includedBar;
    }

    @Test
    public void showsTheOrdersMachineProductResponsibleAndWorker() {
        IncludedBarBinding bar = openWithLists();
        // machines and products begin with their heading row; the head of the orchard is the first responsible
        assertEquals("Tractor T1", shown(bar.recyclerView1, 1));
        assertEquals("Azufre", shown(bar.recyclerView2, 1));
        assertEquals("Luis Soto", shown(bar.recyclerView3, 0));
        assertEquals("Eva Paz", shown(bar.recyclerView4, 0));
    }

    /** Saving rewrites the order's machines: the list's heading row is not stored as a machine. */
    @Test
    public void savingStoresOnlyTheOrdersMachine() {
        IncludedBarBinding bar = openWithLists();
        bar.textView3.setText("2026-12-17");
        bar.textView4.setText("08:30");
        // The fab is outside the bar, so it is found from the bar's root view.
        bar.getRoot().getRootView().findViewById(R.id.fab).performClick();
        try (Cursor c = AppSofia.getSQLiteDatabase().rawQuery("SELECT modelo, id_orden FROM Orden_maquinaria", null)) {
            // Exactly one machine row remains, the tractor, still tied to order 12.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Tractor T1 12", c.getString(0) + " " + c.getInt(1));
        }
    }

    /** Saving keeps a worker the order was stored with under another plataforma. */
    @Test
    public void savingKeepsAWorkerOfAnotherPlataforma() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO Orden (id_interno,id_predio,fecha_inicio,fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica) VALUES (12,7,'2026-12-01','null','null','null','null')");
        db.execSQL("INSERT INTO Orden_trabajador (rut,nombre,apellido,id_orden,plataforma) VALUES ('2-7','Eva','Paz',12,0)");
        IncludedBarBinding bar = open().binding.includedBar;
        bar.textView3.setText("2026-12-17");
        bar.textView4.setText("08:30");
        bar.getRoot().getRootView().findViewById(R.id.fab).performClick();
        try (Cursor c = db.rawQuery("SELECT rut FROM Orden_trabajador WHERE id_orden = 12", null)) {
            // The save leaves that worker's row in place, so order 12 still has one worker row.
            assertEquals(1, c.getCount());
        }
    }

    /**
     * Returns the view's top-left corner within its window as {x, y}.
     */
    private static int[] at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy;
    }

    /** Each role stands on its name's line, left of it; each product value stands under its own heading word only. */
    @Test
    public void eachValueStandsUnderOrBesideItsWord() {
        IncludedBarBinding bar = openWithLists();
        TwoTextBinding responsible = ((AgendaItemAdapter.ItemViewHolder) bar.recyclerView3.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals("Responsable Luis Soto", responsible.tvTitleSideMenu.getText() + " " + responsible.txtItemSideMenu.getText());
        // Same y: the value sits on its title's line.
        assertEquals(at(responsible.txtItemSideMenu)[1], at(responsible.tvTitleSideMenu)[1]);
        // The title's right edge does not pass the value's left edge, so the title stands to the
        // left of the value.
        assertTrue(at(responsible.tvTitleSideMenu)[0] + responsible.tvTitleSideMenu.getWidth() <= at(responsible.txtItemSideMenu)[0]);
        DetailRowBinding heading = ((GranoListAdapter.GranoViewHolder) bar.recyclerView2.findViewHolderForAdapterPosition(0)).getBinding();
        DetailRowBinding product = ((GranoListAdapter.GranoViewHolder) bar.recyclerView2.findViewHolderForAdapterPosition(1)).getBinding();
        // The product's dosis_ha of 2 sits in label4, whose heading word is "Dosis/ha".
        assertEquals("Dosis/ha 2", heading.label4.getText() + " " + product.label4.getText());
        // Horizontal centre of the dose value; for example, x 300 with width 40 gives 320.
        int dose = at(product.label4)[0] + product.label4.getWidth() / 2;
        for (TextView word : new TextView[] {heading.label1, heading.label2, heading.label3, heading.label4, heading.label5}) {
            // For each heading word, the centre must fall inside the word's span exactly when the
            // word is label4; the word's text labels any failure.
            assertEquals(word.getText().toString(), word == heading.label4, at(word)[0] <= dose && dose < at(word)[0] + word.getWidth());
        }
    }
}
