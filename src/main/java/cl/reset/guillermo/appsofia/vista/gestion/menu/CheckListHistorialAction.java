/*
 * Starts the HistorialCheckList activity with the menu's user and campo extras, then passes false
 * to the checklist state. It matches CheckListContadorAction except for the target activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.Function0;

import G9.Lambda;

import android.content.Intent;

import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCheckList;

import t9.Unit;

final class CheckListHistorialAction extends Lambda implements Function0 {
    final MenuCosecha2 menu;

    public final void launchHistorial() {
        // This uses the application context for the Intent, while the MenuCosecha2 launchers pass
        // the activity itself.
        Intent intent = new Intent(menu.getApplicationContext(), HistorialCheckList.class);
        intent.putExtra("user", menu.getUser());
        intent.putExtra("campo", menu.getCampo());
        intent.setFlags(0x400000);
        menu.startActivity(intent);
        menu.getCheckListState().m(false);
    }

    @Override
    public Object e() {
        launchHistorial();
        return Unit.a;
    }

    CheckListHistorialAction(MenuCosecha2 cosecha) {
        super(0);
        menu = cosecha;
    }
}
