/*
 * Adapts a one-argument text callback to a two-argument signature and drops the second argument.
 */
package cl.reset.guillermo.appsofia

class StringCallback(private val callback: (String) -> Unit) : (String, Any?) -> Unit {
  fun forwardText(text: String, index: Any?) = callback(text)

  override fun invoke(text: String, index: Any?) = forwardText(text, index)
}
