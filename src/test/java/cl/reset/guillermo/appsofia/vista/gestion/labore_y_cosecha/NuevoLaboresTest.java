/*
 * Robolectric tests of the new-labour screen NuevoLabores on a phone-sized screen (411 by 891 dp,
 * xxhdpi). open seeds a cuartel, a labour and its rate for campo 3, then launches the screen. It
 * picks the radio options whose text matches the given string resources and selects the seeded
 * labour and cuartel in their spinners. Each test then chooses how the labour is captured and
 * presses start. It checks the trabajos_agriclas row and which activity was launched. The
 * machinery test also drives BuscarMaquinaria and BuscarProducto itself and hands their result
 * intents back, and the QR test goes on into CosechaQR.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.OnScreen.assertWhollyShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto.BuscarProducto;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A new labour on a phone: Comenzar is reached by scrolling and starts the job; with machinery, the machine and product picked through their buttons are stored with it; a second QR labour's job switch offers the first, and a worker picked there shows his labour total. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NuevoLaboresTest {

    /** Signs in, puts cuartel 7 and labour Poda (Jornada at 25000) in farm 3, and opens the screen as the labour menu does, its type and mode picked by their words. */
    private static NuevoLabores open(SQLiteDatabase db, int type, int mode) {
        // Cuartel id 7 belongs to campo "3", the same campo passed as the extra, so the cuartel
        // spinner lists it.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad,clasificacion) VALUES (7,'Cuartel 7','3','1','2',0)");
        // Labour id 9 is linked to the rate row below through its labores column.
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Poda',9,'T','3')");
        // The rate of 25000 is what the tests later find in valor_trato of the started job.
        db.execSQL("INSERT INTO labores_del_campo (id_interno,labores,valor_trato,unidad_trato,estado,campo) VALUES (11,9,'25000','Jornada',1,'3')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevoLabores.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO");
        NuevoLabores screen = Robolectric.buildActivity(NuevoLabores.class, intent).setup().get();
        // Both radio groups are scanned: groupMode is matched against mode and groupBalanza
        // against type. Every child whose text equals the resource string is clicked, and if no
        // text matches, nothing is clicked and the default stays.
        for (int group : new int[]{R.id.groupBalanza, R.id.groupMode}) {
            RadioGroup options = screen.findViewById(group);
            for (int i = 0; i < options.getChildCount(); i++)
                if (screen.getString(group == R.id.groupMode ? mode : type).contentEquals(((RadioButton) options.getChildAt(i)).getText())) options.getChildAt(i).performClick();
        }
        ((Spinner) screen.findViewById(R.id.spinner_labor)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper; idling runs them before the
        // cuartel spinner is set and before open returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.spinner_cuartel)).setSelection(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Presses the one shown control that reads the word, as a user finds it. */
    private static void press(View root, String word) {
        // findViewsWithText matches any view whose text contains the word, ignoring case.
        // Asserting a single hit makes an ambiguous label fail instead of clicking the wrong
        // control.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, found.size());
        found.get(0).performClick();
    }

    /** The screens the activity started, by class name (permission requests have none). */
    private static List<String> started(ShadowActivity shadow) {
        List<String> names = new ArrayList<>();
        // Drains every activity started so far. Entries without a component, such as permission
        // requests, are skipped, so a later call sees only newer starts.
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; )
            if (next.getComponent() != null) names.add(next.getComponent().getClassName());
        return names;
    }

    /**
     * Robolectric lays nothing out on its own here. Measuring with a 0 (unspecified) spec and
     * laying out to 1000 by 2000 px makes the RecyclerView bind its rows, so getChildAt(0) is not
     * null.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void onAPhoneComenzarIsReachedAndStartsTheLabour() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // Electronic type with the direct mode; the capture kind is chosen next by its own radio.
        NuevoLabores screen = open(db, R.string.modo_electronico, R.string.caption_directo_2);
        screen.findViewById(R.id.Automatico).performClick();
        ((EditText) screen.findViewById(R.id.trabajadores)).setText("2");

        // The user scrolls down to Comenzar: it comes whole into the window.
        View start = screen.findViewById(R.id.accion_lanzarventanacosecha);
        // With immediate set to true, the enclosing scroll container jumps straight to the button
        // instead of animating, and idling lets the scroll settle.
        start.requestRectangleOnScreen(new Rect(0, 0, start.getWidth(), start.getHeight()), true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertWhollyShown("Comenzar", start);
        start.performClick();

        try (Cursor c = db.rawQuery("select registro,activo,valor_trato,kg_sistema from trabajos_agriclas", null)) {
            assertTrue(c.moveToFirst());
            // All four columns are joined into one string so a failure shows them together. For
            // example, "automatico|1|25000|2" means automatic capture, active, the seeded rate and
            // the 2 typed workers.
            assertEquals("automatico|1|25000|2", c.getString(0) + "|" + c.getInt(1) + "|" + c.getString(2) + "|" + c.getString(3));
        }
        // started drains the queue, so the screen must have launched AutomaticaNFC at some point
        // after setup.
        assertTrue(started(Shadows.shadowOf(screen)).contains(AutomaticaNFC.class.getName()));
    }

    @Test
    public void withMachineryTheMachinePickedByItsButtonAndAProductAreStored() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // Machine 4 in campo 3 with an hour meter of 120, the value expected in horometro_inicio
        // after it is picked.
        db.execSQL("INSERT INTO maquina (id_maquinarias,marca,campo,modelo,tipo,patente,clasif,codigo,tipo_equipamiento,horometros) VALUES (4,'Deere','3','5075E','Tractor','AB-12',0,'T-04',0,120)");
        db.execSQL("INSERT INTO tipo_bodegas (id_bodega,id_predio,descripcion,campo,fundo) VALUES (1,3,'Central',3,'FUNDO')");
        // Product 10 in warehouse 1 with a stock of 40, enough for the 3 and then 4 units used
        // below.
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,id_bodega,categoria,stock,campo,tipo_producto,unidad_medidad,tratamientos) VALUES (10,'Urea',1,'Fertilizante',40,'3','1',1,'')");
        NuevoLabores screen = open(db, R.string.caption_manual_47, R.string.caption_con_maquinaria);
        View window = screen.getWindow().getDecorView();
        ShadowActivity shadow = Shadows.shadowOf(screen);

        // The machine: its button opens the machine search, whose pick fills the hour-meter start.
        press(window, screen.getString(R.string.buscar_maquinaria));
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        // The search screen is built from the exact intent NuevoLabores sent, so it sees the same
        // extras.
        BuscarMaquinaria machines = Robolectric.buildActivity(BuscarMaquinaria.class, asked).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        firstRow(machines.binding.itemList).findViewById(R.id.item).performClick();
        // The row click set the search screen's result; it is taken from its shadow and passed
        // back as if that screen had finished.
        shadow.receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(machines).getResultIntent());
        assertEquals("120", ((EditText) screen.findViewById(R.id.horometro_inicio)).getText().toString());
        ((EditText) screen.findViewById(R.id.horametro_final)).setText("129.5");
        ((EditText) screen.findViewById(R.id.horometro_total)).setText("9.5");

        // A product: picked in the warehouse with 3, then set to 4 in the list's product dialog.
        press(window, screen.getString(R.string.add_product));
        asked = shadow.getNextStartedActivityForResult().intent;
        BuscarProducto products = Robolectric.buildActivity(BuscarProducto.class, asked).setup().get();
        // Selecting the spinner's second entry makes the product list show the warehouse's
        // products; idling lets the posted selection load them.
        products.binding.spinner.setSelection(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        firstRow(products.binding.recyclerView).findViewById(R.id.detailCardView).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.addUserEditText)).setText("3");
        quantity.findViewById(R.id.ingresarBusqueda).performClick();
        // Hands the product and its warehouse quantity back to NuevoLabores, and idling lets the
        // product list refresh before its first row is clicked.
        shadow.receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(products).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        firstRow(screen.findViewById(R.id.lista_productos)).findViewById(R.id.titleTextView).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        ((EditText) detail.findViewById(R.id.cantidad)).setText("4");
        detail.findViewById(R.id.btnAceptar).performClick();

        press(window, screen.getString(R.string.accion_comenzar));
        // The job, the machine movement and the product movement are joined on the shared
        // fecha_hora, so one row proves that all three were stored for the same job.
        try (Cursor c = db.rawQuery("select m.id_maquinarias,m.inicio,m.final,m.hora,p.id_producto,p.id_maquinaria,p.cantidad from trabajos_agriclas t"
                + " join maquina_moviento m on m.fecha_hora=t.fecha_hora join movimiento_producto_bodega p on p.fecha_hora=t.fecha_hora", null)) {
            assertTrue(c.moveToFirst());
            // Expected: machine 4, hour meter 120 to 129.5 for 9.5 hours, product 10 linked to
            // machine 4, and quantity 4.0 because the list dialog replaced the 3 picked in the
            // warehouse.
            assertEquals("4|120|129.5|9.5|10|4|4.0", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3)
                    + "|" + c.getInt(4) + "|" + c.getString(5) + "|" + c.getDouble(6));
        }
        assertTrue(started(shadow).contains(ManualLabores.class.getName()));
    }

    @Test
    public void aQrLabourOffersTheLabourJobsInItsSwitchAndShowsLabourTotals() {
        // Gives every media source an empty MediaInfo, so sounds played by the QR screen do not
        // fail under ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // An already active QR harvest job for labour 9 and rate row 11; with the new one started
        // below, the table holds two active jobs.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES ('2026-12-17_081500','Cuartel 7',9,11,'T','jefe','3',1,'no','no','cosecha qr','25000',1,'1')");
        // Camera permission is granted up front, so starting the QR labour does not stop on a
        // permission request.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        NuevoLabores screen = open(db, R.string.modo_electronico, R.string.caption_directo_2);
        screen.findViewById(R.id.Cosecha_Qr).performClick();
        screen.findViewById(R.id.accion_lanzarventanacosecha).performClick();

        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CosechaQR.class.getName(), next.getComponent().getClassName());
        CosechaQR qr = Robolectric.buildActivity(CosechaQR.class, next).setup().get();
        assertTrue(OnScreen.shownMenuItems(qr).contains(R.id.cambiar_trabajo));
        Shadows.shadowOf(qr).clickMenuItem(R.id.cambiar_trabajo);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listViewId);
        // A single row in the job switch, although two jobs are active.
        assertEquals(1, rows.getAdapter().getCount());

        // A worker picked from the list shows his labour total for today, not his harvest total.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12','11111111-1','Ana','Rojas','Soto','3','jefe')");
        // The labour row is keyed by the fecha_inicio extra that CosechaQR received, so it belongs
        // to the job just started; rendimiento 7 is the total expected on screen.
        db.execSQL("INSERT INTO trabajadores_en_labor (fecha_hora,trabajador,rendimiento,valor_dia) VALUES (?,'11111111-1',7,7000)", new Object[]{next.getStringExtra("fecha_inicio")});
        Shadows.shadowOf(qr).clickMenuItem(R.id.action_añadir);
        ShadowActivity qrShadow = Shadows.shadowOf(qr);
        // Answers the worker pick with the rut in valor2, the extra the QR screen reads.
        qrShadow.receiveResult(qrShadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("valor2", "11111111-1"));
        // 7.0 comes from the rendimiento in trabajadores_en_labor; the tolerance allows for the
        // text being formatted as a decimal.
        assertEquals(7.0, Double.parseDouble(((TextView) qr.findViewById(R.id.subtitulo)).getText().toString()), 0.001);
    }

    @Test
    public void aScaleLabourIsStartedAndOpensTheScaleScreen() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // Both Bluetooth permissions are granted, so the scale labour starts without a permission
        // request.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        NuevoLabores screen = open(db, R.string.modo_electronico, R.string.caption_directo_2);
        screen.findViewById(R.id.balanza).performClick();
        screen.findViewById(R.id.accion_lanzarventanacosecha).performClick();

        try (Cursor c = db.rawQuery("select registro,activo,valor_trato from trabajos_agriclas", null)) {
            assertTrue(c.moveToFirst());
            // The registro is "balanza" for the scale capture, with the same seeded rate of 25000.
            assertEquals("balanza|1|25000", c.getString(0) + "|" + c.getInt(1) + "|" + c.getString(2));
        }
        // BalanzaAutoNFC is the screen opened for this capture kind.
        assertTrue(started(Shadows.shadowOf(screen)).contains(BalanzaAutoNFC.class.getName()));
    }
}
