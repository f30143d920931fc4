/*
 * Zero-argument action bound to one machine: e() calls invoke, which passes that Maquinaria to
 * onSelected. MaquinariaItemsRenderer gives one to ClickableKt.d for each card.
 */
package app.composables;

import app.data.Maquinaria;

import t9.B_2;

final class SelectMaquinariaAction extends G9.q_2 implements F9.a_2 {
    final F9.l_2 onSelected;

    final Maquinaria maquinaria;

    SelectMaquinariaAction(F9.l_2 onSelected, Maquinaria maquinaria) {
        super(0);
        this.onSelected = onSelected;
        this.maquinaria = maquinaria;
    }

    @Override
    public Object e() {
        invoke();
        return B_2.a;
    }

    public final void invoke() {
        this.onSelected.i(this.maquinaria);
    }
}
