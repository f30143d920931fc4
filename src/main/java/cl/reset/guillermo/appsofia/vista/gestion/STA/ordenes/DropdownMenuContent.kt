/*
 * Builds the body of a dropdown menu with two items, machinery and accessory, inside the caller's
 * ColumnScope. Each click creates a new launch action. That action opens the BuscarMaquinaria
 * search with its own equipment type and then hides the menu through the shared visible state. The
 * launcher arrives wrapped in a Ref, so the actions read launcher.element when clicked, not when
 * the menu is built.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class DropdownMenuContent(
    private val context: Context,
    private val viewModel: OrdenAplicacionViewModel,
    private val launcher: Ref.ObjectRef<ActivityResultLauncher<Intent>>,
    private val visible: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        renderMenu(scope)
    }

    @Composable
    private fun renderMenu(scope: ColumnScope) {
        scope.run {
            // Machinery item: its click sends tipo_equipamiento 0.
            DropdownMenuItem(
                onClick = {
                    LaunchSearchTypeZeroAction(
                        context = context,
                        viewModel = viewModel,
                        launcher = launcher,
                        visible = visible
                    ).invoke()
                },
                text = {
                    MaquinariaLabelComposable(context).invoke()
                }
            )

            // Accessory item: the same search with tipo_equipamiento 1. Both items share one
            // launcher and one visible state.
            DropdownMenuItem(
                onClick = {
                    LaunchSearchTypeOneAction(
                        context = context,
                        viewModel = viewModel,
                        launcher = launcher,
                        visible = visible
                    ).invoke()
                },
                text = {
                    AccesorioLabelComposable(context).invoke()
                }
            )
        }
    }
}
