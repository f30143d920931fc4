/*
 * Writes each new password text into the r0_2 holder through Login.setPassword.
 */
package cl.reset.guillermo.appsofia

import Y.r0_2

class PasswordChangeHandler(
    private val password: r0_2
) : (String) -> Unit {
    fun updatePassword(text: String) {
        Login.setPassword(this.password, text)
    }

    override fun invoke(text: String) { updatePassword(text) }
}
