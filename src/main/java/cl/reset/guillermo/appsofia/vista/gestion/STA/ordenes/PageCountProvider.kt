package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

/**
 * Expone la cantidad de páginas, una por cada pestaña.
 */
class PageCountProvider(
    tabs: Array<String>
) : () -> Int {
    private val tabs = tabs

    override operator fun invoke(): Int {
        // Page count equals tab count, so every tab index is a valid page.
        return tabs.size
    }
}
