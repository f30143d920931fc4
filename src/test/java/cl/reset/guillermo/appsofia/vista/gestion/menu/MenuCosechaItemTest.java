/*
 * Robolectric tests drive the harvest item menu through flows backed by SQLite: the time setting
 * dialog, and starting a bins harvest through NuevaCosechaBins. Each test signs in and keeps the
 * returned database, both to seed rows and to read back what the screens wrote. It then opens the
 * menu with openMenu and taps a row by adapter position with tapRow. The harvest tests seed a
 * cuartel and a C labour so both spinners have an entry at index 1. They then check the
 * trabajos_agriclas row and that the next screen receives the same fecha_hora value.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaBinsM;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevaCosechaBins;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.QrBinsOtraCantidadTrabajador;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuCosechaItemTest {

    /**
     * Builds and lays out the menu in one step, so tapRow can look up view holders at once. The
     * 3000-pixel height keeps rows up to position 5, the last one tapped here, bound.
     */
    private MenuCosechaItem openMenu() {
        // As the harvest menu (MenuCosecha) opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MenuCosechaItem.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO");
        MenuCosechaItem menu = Robolectric.buildActivity(MenuCosechaItem.class, intent).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return menu;
    }

    private void tapRow(MenuCosechaItem menu, int position) {
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and this
        // line would then throw. The layout done in openMenu prevents that.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card).performClick();
    }

    @Test
    public void theTimeSettingIsStoredForTheSignedInUser() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        MenuCosechaItem menu = openMenu();
        // Row 5 opens the time setting as an AlertDialog, read back through ShadowDialog.
        tapRow(menu, 5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radioTwo)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_time)).setText("45");
        // Saving writes the checked option and the minutes into the login table.
        dialog.findViewById(R.id.btn_guardar).performClick();

        // Filters on the same user and campo that signIn was given, so the asserts read the
        // signed-in session's row.
        Cursor c = db.rawQuery("select opc_tiempo, tiempo from login where user='jefe' and campo='3'", null);
        assertTrue(c.moveToFirst());
        // radioTwo is stored as option 2, and the typed text 45 as the integer 45.
        assertEquals(2, c.getInt(0));
        assertEquals(45, c.getInt(1));
        c.close();
    }

    @Test
    public void aTimeTooLongForAnIntShowsTheOver60Notice() {
        TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        MenuCosechaItem menu = openMenu();
        tapRow(menu, 5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_time)).setText("99999999999");
        dialog.findViewById(R.id.btn_guardar).performClick();

        // The toast uses a custom view, so its text is read from that view's R.id.text child.
        assertEquals("Numero ingresado es mayor a 60. Debe ingresar número menor.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aBinsHarvestStartedFromTheMenuIsStoredAndOpensItsCaptureScreen() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // The seeded cuartel and labour give the two spinners a choice at index 1 for campo 3.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad,clasificacion) VALUES (7,'Cuartel 7','3','1','2',0)");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Cosecha cereza',5,'C','3')");
        db.execSQL("INSERT INTO labores_del_campo (id_interno,labores,valor_trato,unidad_trato,estado,campo) VALUES (11,5,'350','Bins',1,'3')");
        MenuCosechaItem menu = openMenu();
        // Row 2 opens the bins harvest screen with tipo C.
        tapRow(menu, 2);
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(NuevaCosechaBins.class.getName(), opened.getComponent().getClassName());
        assertEquals("C", opened.getStringExtra("tipo"));

        // The capture screen is built from the menu's started intent, so it gets the extras the
        // menu set.
        NuevaCosechaBins screen = Robolectric.buildActivity(NuevaCosechaBins.class, opened).setup().get();
        ((Spinner) screen.findViewById(R.id.spinnerCuartelCosechaBins)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinnerLaborCosechaBins)).setSelection(1);
        // Idling the main looper delivers the spinners' selection callbacks before the price is
        // typed and the button pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.editValorTrato)).setText("350");
        screen.findViewById(R.id.btn_cosecha_bins).performClick();

        // The table starts empty for this session, so moveToFirst reads the row the button
        // inserted.
        Cursor c = db.rawQuery("select cosecha, cuartel, activo, registro, cosecha_bins, valor_trato, fecha_hora from trabajos_agriclas", null);
        assertTrue(c.moveToFirst());
        assertEquals("C", c.getString(0));
        assertEquals("Cuartel 7", c.getString(1));
        assertEquals(1, c.getInt(2));
        // With no QR option checked, the capture is stored as registro manual_bins with
        // cosecha_bins 1, and the typed price 350 reads back as 350.0.
        assertEquals("manual_bins", c.getString(3));
        assertEquals(1, c.getInt(4));
        assertEquals(350.0, c.getDouble(5), 0.001);
        Intent capture = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CosechaBinsM.class.getName(), capture.getComponent().getClassName());
        // fecha_hora is the shared key: the capture screen receives exactly the value stored for
        // this job.
        assertEquals(c.getString(6), capture.getStringExtra("fecha_hora"));
        c.close();
    }

    @Test
    public void aQrBinsHarvestWithAnotherQuantityPerWorkerOpensTheWorkersQrScreen() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad,clasificacion) VALUES (7,'Cuartel 7','3','1','2',0)");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Cosecha cereza',5,'C','3')");
        // CAMERA is granted on the application before the QR option is picked; this is the only
        // test here that reaches the QR capture screen.
        Shadows.shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(android.Manifest.permission.CAMERA);
        MenuCosechaItem menu = openMenu();
        tapRow(menu, 2);
        NuevaCosechaBins screen = Robolectric.buildActivity(NuevaCosechaBins.class, Shadows.shadowOf(menu).getNextStartedActivity()).setup().get();
        ((Spinner) screen.findViewById(R.id.spinnerCuartelCosechaBins)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinnerLaborCosechaBins)).setSelection(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.editValorTrato)).setText("900");
        ((RadioButton) screen.findViewById(R.id.rb_bins_qr)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.radio_cantidad)).setChecked(true);
        // With rb_bins_qr and radio_cantidad checked, the insert records qr_otros_trabajador. The
        // screen that starts is QrBinsOtraCantidadTrabajador, not CosechaBinsM.
        screen.findViewById(R.id.btn_cosecha_bins).performClick();

        Cursor c = db.rawQuery("select registro, fecha_hora from trabajos_agriclas", null);
        assertTrue(c.moveToFirst());
        assertEquals("qr_otros_trabajador", c.getString(0));
        Intent capture = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(QrBinsOtraCantidadTrabajador.class.getName(), capture.getComponent().getClassName());
        assertEquals(c.getString(1), capture.getStringExtra("fecha_hora"));
        c.close();
    }
}
