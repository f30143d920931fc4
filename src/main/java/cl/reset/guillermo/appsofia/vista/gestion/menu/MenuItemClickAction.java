/*
 * Forwards a row click to the onClick lambda of the MenuSection it was built with. MenuItemsScreen
 * keeps one instance per item, so each row runs its own entry's action.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import F9.Function0;

import G9.Lambda;

import app.menu.compose.MenuSection;

import t9.Unit;

final class MenuItemClickAction extends Lambda implements Function0 {
    final MenuSection item;

    MenuItemClickAction(MenuSection section) {
        super(0);
        item = section;
    }

    public final void runAction() {
        // The action is looked up on every click, so it always runs the lambda the item holds at
        // that moment.
        item.getOnClick().e();
    }

    @Override
    public Object e() {
        runAction();
        return Unit.a;
    }
}
