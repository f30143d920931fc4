package cl.reset.guillermo.appsofia

/**
 * Adapts a String callback into a setText call on the field.
 */
class TextCallback(private val input: Login.InputField) : (String) -> Unit {
  fun handleText(text: String) {
    input.setText(text)
  }

  override fun invoke(text: String) = handleText(text)
}
