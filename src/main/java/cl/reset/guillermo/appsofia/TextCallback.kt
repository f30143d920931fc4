/*
 * Text-change callback that writes each new value into the login input's text.
 */
package cl.reset.guillermo.appsofia

class TextCallback(private val input: Login.LoginInput) : (String) -> Unit {
  fun handleText(text: String) {
    input.text = text
  }

  override fun invoke(text: String) = handleText(text)
}
