/*
 * Flips the password visibility flag: it reads it with Login.isPasswordVisible and writes the
 * negation back to the same r0_2 holder.
 */
package cl.reset.guillermo.appsofia

import Y.r0_2

class TogglePasswordVisibility(
    private val visible: r0_2
) : () -> Unit {
    fun toggleVisibility() {
        Login.setPasswordVisible(this.visible, !Login.isPasswordVisible(this.visible))
    }

    override fun invoke() { toggleVisibility() }
}
