/*
 * Starts the Contador activity from the checklist dialog, forwarding the menu's user and campo
 * values (fundo is not sent), and then passes false to the menu's checklist state so the dialog
 * closes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.Function0;

import G9.Lambda;

import android.content.Intent;

import cl.reset.guillermo.appsofia.vista.gestion.bpa.Contador;

import t9.Unit;

final class CheckListContadorAction extends Lambda implements Function0 {
    final MenuCosecha2 menu;

    public final void launchContador() {
        Intent intent = new Intent(menu.getApplicationContext(), Contador.class);
        intent.putExtra("user", menu.getUser());
        intent.putExtra("campo", menu.getCampo());
        // setFlags replaces any flags the Intent already had. Every launcher in this package sets
        // the same 0x400000 value.
        intent.setFlags(0x400000);
        menu.startActivity(intent);
        // This runs only after startActivity returns, so an exception while starting the activity
        // leaves the dialog open.
        menu.getCheckListState().m(false);
    }

    @Override
    public Object e() {
        launchContador();
        return Unit.a;
    }

    CheckListContadorAction(MenuCosecha2 cosecha) {
        super(0);
        menu = cosecha;
    }
}
