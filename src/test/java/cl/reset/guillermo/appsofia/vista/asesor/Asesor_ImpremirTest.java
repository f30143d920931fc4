/*
 * Two tests of the printing screen. The first seeds a producer, a recommendation for the
 * producer's property, a type and two warehouse products, links both products by saving
 * AgregarRecomendacion twice, then checks that tapping the listed recommendation opens a recipe
 * dialog with the producer's name, the title and both product names. The second checks that after
 * the screen is destroyed, no receiver is left for Bluetooth disconnects. The recommendation, the
 * added products and the form's extras share one fecha_hora, so these values must stay equal.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.adapters.AsesorListAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Asesor_ImpremirTest {

    @Test
    public void producerRecommendationsAreListedAndTheirRecipeShowsBothProducts() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        db.execSQL("INSERT INTO cta_productores (id_productor,nombre_campo,codigo_predio,nombre_cuenta) VALUES (11,'El Roble',42,'CUENTA 7')");
        // campo 42 and fundo 'CUENTA 7' equal the producer's codigo_predio and nombre_cuenta and
        // the extras passed below, and the test expects this one row to be listed.
        db.execSQL("INSERT INTO recomendacion (fecha_hora,cuartels,asesor,titulo,descripcion,fecha_programacion,hora_programacion,estado,subido,campo,fundo) VALUES ('2026-12-17 09:30:00','',0,'Control de oidio','Aplicar temprano','2026-12-17','09:30',1,0,42,'CUENTA 7')");
        db.execSQL("INSERT INTO tipo_recomendacion (id_tipo_recomendacion,descripcion,campo,fundo) VALUES (1,'Preventiva',9,'FUNDO A')");
        // Products are filed under the session's campo 9 and 'FUNDO A', unlike the recommendation,
        // which is filed under the producer's values.
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,campo,fundo,ing_activo) VALUES (3,'Azufre 80',9,'FUNDO A','Azufre'),(4,'Kocide 2000',9,'FUNDO A','Cobre')");
        // Each call runs a separate form, so two product rows end up tied to the same
        // recommendation.
        addProduct(3);
        addProduct(4);

        // As the producers' agenda opens the printing screen for a producer.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Asesor_Impremir.class)
                .putExtra("campo", "42").putExtra("fundo", "CUENTA 7").putExtra("user", "asesor").putExtra("campoUser", "9");
        Asesor_Impremir screen = Robolectric.buildActivity(Asesor_Impremir.class, intent).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());

        // The screen is not made visible, so manual measure and layout are needed before a view
        // holder can be fetched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ((AsesorListAdapter.AsesorViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().cardView.performClick();
        Dialog recipe = ShadowDialog.getLatestDialog();
        assertEquals("El Roble", ((TextView) recipe.findViewById(R.id.sag_code)).getText().toString());
        assertEquals("Control de oidio", ((TextView) recipe.findViewById(R.id.title)).getText().toString());
        LinearLayout products = recipe.findViewById(R.id.recomendation_group);
        // One child per product is expected. Each name is followed by a newline, so contains()
        // matches whole names, and the joined text is shown if the assertion fails.
        String shown = "";
        for (int i = 0; i < products.getChildCount(); i++) {
            shown += ((TextView) products.getChildAt(i)).getText() + "\n";
        }
        assertTrue(shown, shown.contains("Azufre 80\n") && shown.contains("Kocide 2000\n"));
    }

    /** As the recommendation's add button opens AgregarRecomendacion: a product found by the search, a type, saved. */
    private static void addProduct(int productId) {
        // The fecha_hora extra must match the seeded recommendation so the product is attached to
        // it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AgregarRecomendacion.class)
                .putExtra("fecha_hora", "2026-12-17 09:30:00").putExtra("hectaria", 1.0);
        AgregarRecomendacion form = Robolectric.buildActivity(AgregarRecomendacion.class, intent).setup().get();
        form.getBinding().actionButton.performClick();
        // The search screen is never run. Its request is taken and answered with valor2 set to the
        // product id, as if that product had been picked.
        Intent search = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(form).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("valor2", productId));
        form.getBinding().typeSpinner.setSelection(1);
        // The save is triggered through photoView, after the product and the type are set.
        form.getBinding().photoView.performClick();
    }

    @Test
    public void aClosedScreenNoLongerListensForDisconnects() {
        TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Asesor_Impremir.class)
                .putExtra("campo", "42").putExtra("fundo", "CUENTA 7").putExtra("user", "asesor").putExtra("campoUser", "9");
        // setup().destroy() runs the whole lifecycle. The receiver query then has to come back
        // empty, so anything the screen registered for ACL disconnects must be removed by the time
        // it is destroyed.
        Robolectric.buildActivity(Asesor_Impremir.class, intent).setup().destroy();
        assertTrue(Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)).isEmpty());
    }
}
