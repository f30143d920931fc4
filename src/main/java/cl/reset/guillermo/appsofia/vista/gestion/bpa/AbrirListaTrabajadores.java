/*
 * Opens the worker list screen for the current talk with the user, campo and fixed filters,
 * through the activity's shared launcher, so the picked rut comes back in extra "valor2" to the
 * result callback registered in CharlaSeguridadTrabajador2.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import android.content.Intent;

import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AbrirListaTrabajadores extends Lambda implements Function0 {
    final CharlaSeguridadTrabajador2 charla;

    AbrirListaTrabajadores(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(0);
        this.charla = charlaSeguridadTrabajador2;
    }

    @Override
    public final Boolean invoke() {
        Intent intent = new Intent(this.charla, ListaDeTrabajadores.class);
        intent.putExtra("user", this.charla.getData().getUsuario());
        intent.putExtra("campo", this.charla.getData().getCampo());
        intent.putExtra("fundo", "");
        intent.putExtra("tipo", "T");
        intent.putExtra("opc", 2);
        this.charla.getLauncher().launch(intent);
        // The FALSE result is the only value this callback returns.
        return Boolean.FALSE;
    }
}
