/*
 * Renders the list row at one index: it takes that Maquinaria from the captured list, builds a
 * full-width card made clickable with a SelectMaquinariaAction for that machine, and fills it with
 * MaquinariaCardContent. MaquinariaListBuilder supplies it, wrapped under key -632812321, as the
 * per-index content of the lazy column; l unboxes the index and flags and forwards to invoke.
 */
package app.composables;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import app.data.Maquinaria;

import java.util.List;

import t9.B_2;

public final class MaquinariaItemsRenderer extends G9.q_2 implements F9.r_2 {
    final List items;

    final F9.l_2 onSelected;

    public MaquinariaItemsRenderer(List list, F9.l_2 onSelected) {
        super(4);
        this.items = list;
        this.onSelected = onSelected;
    }

    @Override
    public Object l(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        invoke((B.c_2) scopeArg, ((Number) indexArg).intValue(), (Y.m_2) composerArg, ((Number) changedArg).intValue());
        return B_2.a;
    }

    /**
     * The parameter items is the lazy-list scope, distinct from this.items, the captured list of
     * machines.
     */
    public final void invoke(B.c_2 items, int index, Y.m_2 composer, int i) {
        int i2;
        // Bits are added only where the caller left them empty: 4 or 2 from T(items), 32 or 16
        // from i(index). With i = 128 and both checks false, i2 = 128|2|16 = 146, which meets the
        // bypass test below when t() is true.
        if ((i & 6) == 0) {
            i2 = i | (composer.T(items) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.i(index) ? 32 : 16;
        }
        if ((i2 & 147) == 146 && composer.t()) {
            composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(-632812321, i2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
            }
            // this.items.get(index) throws if index is outside the list, so the item count given
            // to the lazy column must come from this same list.
            Maquinaria maquinaria = (Maquinaria) this.items.get(index);
            Modifier paddedModifier = PaddingKt.k(SizeKt.h(Modifier.Companion, 0.0F, 1, null), 0.0F, d1.h_2.m(4), 1, null);
            SelectMaquinariaAction selectAction = new SelectMaquinariaAction(this.onSelected, maquinaria);
            V.o_2 cardDefaults = V.o_2.a;
            // The card's modifier combines full width, the vertical padding from d1.h_2.m(4) and
            // the click action; elevation comes from cardDefaults.c with d1.h_2.m(1).
            V.q_2.a(ClickableKt.d(paddedModifier, false, null, null, selectAction, 7, null), null, null,
                    cardDefaults.c(d1.h_2.m(1), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, composer, V.o_2.b << 18 | 6, 62), null,
                    g0.c_2.b(composer, -1860705978, true, new MaquinariaCardContent(maquinaria)), composer, 196608, 22);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
    }
}
