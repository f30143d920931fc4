/*
 * Draws an InputField's placeholder by passing field.placeholder to O1_2.b. It returns early
 * without drawing when changed and 0xB equals 2 and composer.t() is true.
 */
package cl.reset.guillermo.appsofia

import V.O1_2
import Y.m_2

class PasswordPlaceholderContent(private val field: Login.InputField) : (m_2, Int) -> Unit {

    fun drawPlaceholder(composer: m_2, changed: Int) {
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.z()
            return
        }
        O1_2.b(this.field.placeholder, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }

    override fun invoke(composer: m_2, changed: Int) { drawPlaceholder(composer, changed) }
}
