package cl.reset.guillermo.appsofia.vista.gestion.menu

/**
 * Whether the harvest records must be prorated before a sync, and the action that prorates them
 * (MenuApp.checkProration). The menu's pre-sync check (ProrationCheckCoroutine) builds it from
 * Prorrateo; the defaults are no proration pending.
 */
class SectionState(
    val isProrationNeeded: Boolean = false,
    val prorate: () -> Unit = {}
)
