/*
 * Closes the checklist dialog by passing false to the menu's checklist state, the value
 * menuCheckList compares with TRUE before drawing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.Function0;

import G9.Lambda;

import t9.Unit;

final class CheckListDismissAction extends Lambda implements Function0 {
    final MenuCosecha2 menu;

    public final void dismiss() {
        menu.getCheckListState().m(false);
    }

    @Override
    public Object e() {
        dismiss();
        return Unit.a;
    }

    CheckListDismissAction(MenuCosecha2 cosecha) {
        super(0);
        menu = cosecha;
    }
}
