/*
 * Robolectric test that walks the yard hub into its dispatch and reception submenus. It taps rows
 * by adapter position through tap and checks the class of each started intent. Each submenu is
 * built from the intent the hub started. tap lays out the given list at a fixed 480 by 2000 pixels
 * on every call, then reads the next started activity from the activity that owns that list.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.TerminoTelvorix2;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix3.InicioTelvorix3;

/** The yard hub as MenuCosechaItem opens it: dispatch entry 3 opens the tray dispatch; reception entry 1 (no NFC) opens TerminoTelvorix2 with the session. */
@RunWith(RobolectricTestRunner.class)
public class MenuPatioTelvorixTest {

    private static Intent tap(Activity menu, RecyclerView list, int position) {
        // Exact specs give each list the same fixed size, so the tapped position has a bound view
        // holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card).performClick();
        return Shadows.shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void opensTheYardJobs() {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // fundo is sent as 7 here, yet the reception job below must carry F1, the fundo the
        // session signed in with. The job's fundo therefore does not come from this extra.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), MenuPatioTelvorix.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "7").setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        MenuPatioTelvorix hub = Robolectric.buildActivity(MenuPatioTelvorix.class, open).setup().get();

        // The hub's list is the binding's listView; position 0 opens the dispatch submenu.
        Intent despacho = tap(hub, hub.getBinding().listView, 0);
        assertEquals(MenuPatioTelvorixDespacho.class.getName(), despacho.getComponent().getClassName());
        MenuPatioTelvorixDespacho dispatch = Robolectric.buildActivity(MenuPatioTelvorixDespacho.class, despacho).setup().get();
        assertEquals(InicioTelvorix3.class.getName(), tap(dispatch, dispatch.getBinding().recyclerView, 2).getComponent().getClassName());

        // The hub is tapped again after the dispatch flow. tap lays the list out again, and
        // getNextStartedActivity returns only this new start.
        Intent recepcion = tap(hub, hub.getBinding().listView, 1);
        assertEquals(MenuPatioTelvorixRecepcion.class.getName(), recepcion.getComponent().getClassName());
        MenuPatioTelvorixRecepcion reception = Robolectric.buildActivity(MenuPatioTelvorixRecepcion.class, recepcion).setup().get();
        Intent termino = tap(reception, reception.getBinding().listView, 0);
        assertEquals(TerminoTelvorix2.class.getName(), termino.getComponent().getClassName());
        // The job gets the session's user and campo, matching the values given to signIn.
        assertEquals("ana", termino.getStringExtra("user"));
        assertEquals("7", termino.getStringExtra("campo"));
        assertEquals("F1", termino.getStringExtra("fundo"));
    }
}
