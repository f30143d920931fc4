/*
 * Creates a new MutableState each time invoke runs, seeded with the value
 * AppSofia.getSession().getData() returns at that moment.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlin.jvm.internal.Lambda

internal object AppSofiaStateProvider : Lambda<MutableState<*>>(0), Function0<MutableState<*>> {
    override fun invoke(): MutableState<*> =
        mutableStateOf(AppSofia.getSession().getData())
}
