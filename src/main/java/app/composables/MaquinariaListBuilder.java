/*
 * Fills the dialog's lazy column: d receives the list size as the item count, null, an
 * ItemAtIndexFunction over NoKeyProvider that yields null for every index, and
 * MaquinariaItemsRenderer as the per-item content. Both helpers hold the same list object, so the
 * count and the indexed elements come from one list.
 */
package app.composables;

import B.x_2;

import app.data.Maquinaria;

import java.util.List;

import t9.B_2;

final class MaquinariaListBuilder extends G9.q_2 implements F9.l_2 {
    final List<Maquinaria> items;

    final F9.l_2 onSelected;

    MaquinariaListBuilder(List<Maquinaria> list, F9.l_2 onSelected) {
        super(1);
        this.items = list;
        this.onSelected = onSelected;
    }

    @Override
    public Object i(Object scope) {
        invoke((x_2) scope);
        return B_2.a;
    }

    public final void invoke(x_2 lazyColumn) {
        List<Maquinaria> list = this.items;
        F9.l_2 selected = this.onSelected;
        NoKeyProvider contentType = NoKeyProvider.INSTANCE;
        lazyColumn.d(list.size(), null, new ItemAtIndexFunction(contentType, list), g0.c_2.c(-632812321, true, new MaquinariaItemsRenderer(list, selected)));
    }
}
