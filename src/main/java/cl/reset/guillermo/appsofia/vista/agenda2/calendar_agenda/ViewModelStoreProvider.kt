/*
 * Returns the owner activity's viewModelStore, looked up on each call rather than kept in a field.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val owner: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = this.owner.viewModelStore
}
