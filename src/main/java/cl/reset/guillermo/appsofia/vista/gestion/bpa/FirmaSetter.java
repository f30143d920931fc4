/*
 * Signature-checkbox callback: stores the choice under "firma" and mirrors it into the remembered
 * flag that decides whether the form shows the digital-signature checkbox.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.MutableState;

import ui.form.PanelState;

final class FirmaSetter extends Lambda implements Function1 {
    final PanelState state;
    final MutableState firmaState;

    FirmaSetter(PanelState panelState, MutableState mutableState) {
        super(1);
        this.state = panelState;
        this.firmaState = mutableState;
    }

    public final void putFirma(boolean it) {
        // The panel write happens before the flag write; the flag change is what makes the form
        // recompose.
        state.put("firma", it);
        CharlaFormContent.setFirmaFlag(firmaState, it);
    }

    @Override
    public Object invoke(Object value) {
        putFirma(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }
}
