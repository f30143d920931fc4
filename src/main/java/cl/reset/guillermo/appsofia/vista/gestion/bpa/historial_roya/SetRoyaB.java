/*
 * Records the text typed into the B rust field in the shared PanelState, under the key that
 * SubmitHandler reads for the B rust total.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class SetRoyaB extends Lambda implements Function1 {
    final PanelState panelState;

    SetRoyaB(PanelState panelState) {
        super(1);
        this.panelState = panelState;
    }

    @Override
    public Object invoke(Object obj) {
        setValue((String) obj);
        return Unit.INSTANCE;
    }

    public final void setValue(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The text is stored unparsed, so "4" and "x" are kept alike. Parsing to an Int, with 0 as
        // the fallback, happens only at submit.
        this.panelState.put("roya_b", it);
    }
}
