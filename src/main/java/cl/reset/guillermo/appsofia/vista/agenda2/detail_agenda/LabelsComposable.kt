/*
 * Places two snackbar hosts, one for item titles and one for subtitles, and each draws its
 * messages with its own lambda from DetailAgendaComposables.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import dralevan.DetailAgendaComposables

/** Hosts de snackbar de la pantalla. */
internal class LabelsComposable(
    private val titleState: SnackbarHostState,
    private val subtitleState: SnackbarHostState
) {
    @Composable
    fun composeLabels() {
        // Messages shown on titleState appear here; subtitleState feeds the next host.
        SnackbarHost(hostState = titleState, snackbar = DetailAgendaComposables.itemTitleLambda)
        SnackbarHost(hostState = subtitleState, snackbar = DetailAgendaComposables.itemSubtitleLambda)
    }
}
