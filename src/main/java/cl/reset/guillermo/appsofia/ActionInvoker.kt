/*
 * Adapts a no-argument action to a one-argument function type and ignores the argument it
 * receives.
 */
package cl.reset.guillermo.appsofia

class ActionInvoker(private val action: () -> Unit) : (Any?) -> Unit {
  fun runAction(receiver: Any?) {
    action()
  }

  override fun invoke(value: Any?) = runAction(value)
}
