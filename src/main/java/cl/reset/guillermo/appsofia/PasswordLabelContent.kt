/*
 * Draws an InputField's label by passing field.label to O1_2.b. It returns without drawing when
 * changed and 0xB equals 2 and composer.t() is true.
 */
package cl.reset.guillermo.appsofia

import V.O1_2
import Y.m_2

class PasswordLabelContent(private val field: Login.InputField) : (m_2, Int) -> Unit {

    fun drawLabel(composer: m_2, changed: Int) {
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.z()
            return
        }
        O1_2.b(this.field.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }

    override fun invoke(composer: m_2, changed: Int) { drawLabel(composer, changed) }
}
