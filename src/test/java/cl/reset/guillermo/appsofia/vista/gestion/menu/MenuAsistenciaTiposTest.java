/*
 * Robolectric checks the attendance-type picker as the main menu would open it: it must list three
 * rows, and tapping the second row must start the attendance screen with type 2. The list is
 * measured and laid out by hand, so its view holders exist before rows are looked up by adapter
 * position.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia.Asistencia;

/** The main menu's "Asistencia" hub: its three attendance types (NFC, fingerprint, photo); a tap opens the attendance screen with that type. */
@RunWith(RobolectricTestRunner.class)
public class MenuAsistenciaTiposTest {

    @Test
    public void theFingerprintTypeOpensAttendanceWithTipo2() {
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), MenuAsistenciaTipos.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1").putExtra("tipo", 2);
        MenuAsistenciaTipos screen = Robolectric.buildActivity(MenuAsistenciaTipos.class, open).setup().get();
        // Exact 480 by 2000 pixel specs give the RecyclerView room to bind every row. Without a
        // layout pass, findViewHolderForAdapterPosition returns null and the row lookup below
        // throws.
        screen.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        screen.binding.recyclerView.layout(0, 0, 480, 2000);
        assertEquals(3, screen.binding.recyclerView.getAdapter().getItemCount());

        // Adapter position 1 is the second row. Its label must match the fingerprint string before
        // the tap is checked, so the test cannot pass by opening some other entry that also sends
        // type 2.
        View row = screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(screen.getString(R.string.asistencia_tipo_huella), ((TextView) row.findViewById(R.id.c_label)).getText().toString());
        row.findViewById(R.id.card).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Asistencia.class.getName(), next.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the comparison instead of matching by chance.
        assertEquals(2, next.getIntExtra("tipo", 0));
    }
}
