/*
 * Callback that copies each string the signature pad reports into the shared firmaState, which
 * GuardarFirma reads when saving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EscribirFirma extends Lambda implements Function1 {
    final MutableState firmaState;

    EscribirFirma(MutableState firmaState) {
        super(1);
        this.firmaState = firmaState;
    }

    @Override
    public Object invoke(Object value) {
        invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // A null value fails this check and never reaches the state.
        Intrinsics.checkNotNullParameter(it, "it");
        this.firmaState.setValue(it);
    }
}
