/*
 * Scans the ads in order and stops at the first active one, after logging and calling
 * hideLoading(false) and showAds(true). An empty or all-inactive array triggers nothing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import app.logging.DebugLog
import app.menu.compose.AdItem

internal class AdsLaunchCoroutine(
    private val ads: Array<AdItem>,
    private val hideLoading: (Boolean) -> Unit,
    private val showAds: (Boolean) -> Unit,
) {

    operator fun invoke() {
        ads.forEach {
            if (it.isActivo) {
                DebugLog.logger.log("Launched effect ads")
                hideLoading(false)
                showAds(true)
                return
            }
        }
    }
}
