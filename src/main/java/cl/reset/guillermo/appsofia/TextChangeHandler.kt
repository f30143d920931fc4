package cl.reset.guillermo.appsofia

class TextChangeHandler(
    private val field: Login.InputField
) : (String) -> Unit {
    /**
     * Writes each change straight into the field; no copy is kept here.
     */
    fun onTextChanged(text: String) {
        this.field.setText(text)
    }

    override fun invoke(text: String) { onTextChanged(text) }
}
