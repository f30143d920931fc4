package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cl.reset.guillermo.appsofia.controlador.gestion.Prorrateo
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The main menu's pre-sync check (missing from the tree, written from launchProrationCheck's call):
 * MenuApp.checkProration over the menu's states, with the proration rule of the signed-in user and
 * campo (Prorrateo, which reports to the menu through EstadoProrrateo). requested is the flag the
 * launch was gated on: the menu asks with isPending, which it also hands on as isPending and which
 * the check clears. After a proration the sync goes on, as after MenuAppSofia's: one that left
 * records unprorated (a cuartel missing or without surface) changes nothing and is reported
 * (EstadoProrrateo 3), and the sync then uploads those labours as they stand, one row over all
 * their cuarteles; once the server takes them (actualizar 0) no later sync finds them to prorate.
 * prorationDone is handed on but never set here.
 * It runs on the main thread, which checkProration's Toasts need whatever scope launched it.
 */
internal suspend fun ProrationCheckCoroutine(
    app: MenuApp,
    isSyncing: MutableState<Boolean>,
    isPending: MutableState<Boolean>,
    requested: MutableState<Boolean>,
    prorationDone: MutableState<Boolean>,
) = withContext(Dispatchers.Main) {
    val prorrateo = Prorrateo(app, AppSofia.getWritableDb(), app.user, app.campo)
    var prorated = false
    val section = SectionState(prorrateo.ExisteProrrateo()) {
        prorrateo.inicio()
        prorated = true
    }
    app.checkProration(mutableStateOf(section), isSyncing, isPending, prorationDone)
    if (prorated) {
        isSyncing.value = true
    }
}
