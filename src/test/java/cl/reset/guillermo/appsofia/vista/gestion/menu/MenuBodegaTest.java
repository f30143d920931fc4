/*
 * Robolectric test of the warehouse hub and its dispatch-guide submenu. Each row's card is clicked
 * by position, and the class of the next started intent is compared with the expected screen. The
 * open helper clicks a child view, so positions are child indexes; these match adapter positions
 * only while every row fits the laid-out height. The hub's fourth row's intent is kept and used to
 * build the guide submenu, so that menu starts with what the hub sent.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto.BuscarProducto;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.devolucion_productos.DevolucionProductos;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho.GuiaDespacho;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.historial_bodega.HistorialBodegaActivity;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.historial_guia_despacho.HistorialGuiaDespacho;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.solicitud_bodega.SolicitudBodega;

/** Warehouse hub as the main menu opens it: each entry opens its screen, the dispatch entry its own menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuBodegaTest {

    /**
     * Measures, lays out and taps in one step, so the first tap needs no separate setup. Later
     * calls repeat the same layout before their own tap.
     */
    private static Intent open(Activity menu, RecyclerView list, int position) {
        list.measure(0, 0);
        // A 5000-pixel height leaves room for all five hub rows, so getChildAt reaches index 4.
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(position).findViewById(R.id.card).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by its own tap.
        return Shadows.shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MenuBodega.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1").putExtra("pass", "pw")
                .setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        MenuBodega hub = Robolectric.buildActivity(MenuBodega.class, intent).setup().get();

        assertEquals(5, hub.getBinding().recyclerView.getAdapter().getItemCount());
        // Array order is the expected row order: index i holds the screen that row i must open.
        Class<?>[] screens = {SolicitudBodega.class, DevolucionProductos.class, BuscarProducto.class, MenuGuiaDespacho.class, HistorialBodegaActivity.class};
        Intent guides = null;
        for (int i = 0; i < screens.length; i++) {
            Intent started = open(hub, hub.getBinding().recyclerView, i);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Row 3 opens MenuGuiaDespacho. Its intent is kept to build that submenu below.
            if (i == 3) guides = started;
        }
        // The first row's label shows that position 0 is the product request entry, not only that
        // it starts SolicitudBodega.
        assertEquals("Solicitud de producto", ((TextView) hub.getBinding().recyclerView.getChildAt(0).findViewById(R.id.c_label)).getText().toString());

        MenuGuiaDespacho guideMenu = Robolectric.buildActivity(MenuGuiaDespacho.class, guides).setup().get();
        Intent newGuide = open(guideMenu, guideMenu.getBinding().recyclerView, 0);
        assertEquals(GuiaDespacho.class.getName(), newGuide.getComponent().getClassName());
        // A default of -1 separates a missing extra from the opc value 0 that the first guide
        // entry must send.
        assertEquals(0, newGuide.getIntExtra("opc", -1));
        assertEquals(HistorialGuiaDespacho.class.getName(), open(guideMenu, guideMenu.getBinding().recyclerView, 1).getComponent().getClassName());
    }
}
