package app.composables;

import t9.B_2;

// Contenido de un elemento del menú, dibujado por la función recibida
final class SelectMenuItemContent extends G9.q_2 implements F9.p_2 {
    /**
     * Holds one list element and the outer changed bits for drawing that element.
     */
    final F9.q_2 itemContent;
    final Object item;
    final int changed;

    SelectMenuItemContent(F9.q_2 itemContent, Object item, int changed) {
        super(2);
        this.itemContent = itemContent;
        this.item = item;
        this.changed = changed;
    }

    public final void invoke(Y.m_2 composer, int flags) {
        if ((flags & 0xb) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-1829406050, flags, -1,
                    "com.example.app.vista.composables.SelectMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SelectMenu.kt:61)");
        }
        // The shift binds before the mask, so this is (changed >> 3) & 0x70. It moves bits 7–9 of
        // changed to bits 4–6. Example: 0x380 gives 0x70.
        itemContent.h(item, composer, changed >> 3 & 0x70);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object o(Object composer, Object flags) {
        invoke((Y.m_2) composer, ((Number) flags).intValue());
        return B_2.a;
    }
}
