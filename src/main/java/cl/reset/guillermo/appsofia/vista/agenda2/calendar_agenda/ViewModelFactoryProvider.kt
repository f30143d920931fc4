/*
 * Returns the owner activity's defaultViewModelProviderFactory. The factory is read from the
 * activity each time invoke runs rather than stored at construction.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(private val owner: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = this.owner.defaultViewModelProviderFactory
}
