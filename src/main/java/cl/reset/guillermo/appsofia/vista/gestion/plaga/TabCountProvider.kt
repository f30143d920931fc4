/*
 * Reports the tab array's size as a no-argument page-count callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

internal class TabCountProvider(
    private val tabs: Array<String>
) : () -> Int {
    override fun invoke(): Int = tabs.size
}
