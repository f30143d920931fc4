/*
 * Writes each new text into the held LoginInput's text, replacing the previous value.
 */
package cl.reset.guillermo.appsofia

class TextChangeHandler(
    private val field: Login.LoginInput
) : (String) -> Unit {
    fun onTextChanged(text: String) {
        this.field.text = text
    }

    override fun invoke(text: String) { onTextChanged(text) }
}
