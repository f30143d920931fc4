package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.foundation.pager.PagerState

/**
 * Entrega el índice actual expuesto por el PagerState.
 * Permite que el flujo sea observado reactivamente desde PageChangeCoroutine.
 */
class CurrentPageProvider(
    pagerState: PagerState
) : () -> Int {
    private val pagerState = pagerState

    override operator fun invoke(): Int {
        // This state read happens inside snapshotFlow, and it is what triggers new emissions.
        return pagerState.currentPage
    }
}
