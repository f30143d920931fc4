/*
 * Change callback for the soil-contact checkbox. It stores the boolean under "contacto", which
 * FormSubmitter turns into 1 or 0 for setContact.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

final class ContactoChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    ContactoChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void setContacto(boolean v) {
        formDataState.put("contacto", v);
    }

    @Override
    public Object invoke(Object obj) {
        // The Boolean is unboxed, so a null argument throws NullPointerException.
        this.setContacto((Boolean) obj);
        return Unit.INSTANCE;
    }
}
