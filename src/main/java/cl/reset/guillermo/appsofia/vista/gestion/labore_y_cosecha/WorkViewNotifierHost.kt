/*
 * Builds a composable that passes the notifier and the status-message lambda from
 * WorkViewComposables to z1_2.b.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import V.A1_2
import V.z1_2
import androidx.compose.runtime.Composable
import app.scale.WorkViewComposables

fun workViewNotifierHost(
    notifier: A1_2
) = @Composable{
    z1_2.b(notifier, statusMessageL = WorkViewComposables.getStatusMessageLambda())

}
