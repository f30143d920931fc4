/*
 * Draws a password-field control. drawPasswordField calls u0_2.b with onChange and content built
 * from PasswordVisibilityIcon. That icon chooses one of two images and the description "Ocultar
 * contraseña" or "Mostrar contraseña" from visible. Both draw methods return early when the 0xB
 * test holds and composer.t() is true.
 */
package cl.reset.guillermo.appsofia

import S.t0_2
import V.u0_2
import V.v0_2
import Y.m_2
import g0.c_2

class PasswordFieldContent(
    private val onChange: () -> Unit,
    private val parentChanged: Int,
    private val visible: Boolean
) : (m_2, Int) -> Unit {

    fun drawPasswordField(composer: m_2, changed: Int) {
        // 0xB is binary 1011, so the test holds only when bit 1 is set and bits 0 and 3 are clear
        // (changed = 2 or 6, for example).
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.z()
            return
        }
        // Bits 7-9 of parentChanged move to bits 1-3, then 0x30000 is or-ed in. For example,
        // parentChanged = 0x80 gives 0x30002.
        u0_2.b(this.onChange, null, false, null, null,
            c_2.b(composer, -875026257, true, PasswordVisibilityIcon(this.visible)), composer,
            ((parentChanged shr 6) and 0xE) or 0x30000, 30)
    }

    override fun invoke(composer: m_2, changed: Int) { drawPasswordField(composer, changed) }

    class PasswordVisibilityIcon(private val visible: Boolean) : (m_2, Int) -> Unit {

        fun drawVisibilityIcon(composer: m_2, changed: Int) {
            if ((changed and 0xB) == 2 && composer.t()) {
                composer.z()
                return
            }
            v0_2.b(
                if (this.visible) S.u0_2.a(P.a_2.a.a()) else t0_2.a(P.a_2.a.a()),
                if (this.visible) "Ocultar contraseña" else "Mostrar contraseña",
                null, 0L, composer, 0, 12
            )
        }

        override fun invoke(composer: m_2, changed: Int) { drawVisibilityIcon(composer, changed) }
    }
}
