/*
 * Resolves CreationExtras for a ViewModel. It uses the optional provider when one is given and
 * that provider returns a non-null value. Otherwise it falls back to the activity's
 * defaultViewModelCreationExtras.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(
    private val extrasProvider: Function0<CreationExtras?>?,
    private val owner: ComponentActivity,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val provider = extrasProvider
        if (provider != null) {
            val extras = provider.invoke()
            // A provider that returns null is treated the same as having no provider.
            if (extras != null) {
                return extras
            }
        }
        return this.owner.defaultViewModelCreationExtras
    }
}
