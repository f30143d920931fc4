/*
 * Fills in null arguments before forwarding: null text becomes "" and a null index becomes 1. A
 * non-Int index throws ClassCastException.
 */
package cl.reset.guillermo.appsofia

class StringIntCallbackAdapter(private val callback: (String, Int) -> Unit) : (String?, Any?) ->
    Unit {
  fun forwardTextWithIndex(text: String?, index: Any?) = callback(text ?: "", (index as Int?) ?: 1)

  override fun invoke(text: String?, index: Any?) = forwardTextWithIndex(text, index)
}
