package cl.reset.guillermo.appsofia

import I.v_2

class DismissOnClick(
    private val onDismiss: () -> Unit
) : Function1<v_2, Unit> {
    /**
     * The receiver is ignored; every call runs onDismiss.
     */
    fun dismiss(receiver: v_2) {
        onDismiss()
    }

    override fun invoke(receiver: v_2) { dismiss(receiver) }
}
