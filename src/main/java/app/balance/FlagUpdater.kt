/*
 * Bundles four state holders into one four-argument function. Each call passes the flags, in
 * argument order, to a separate setter paired with its own holder.
 */
package app.balance

import app.frame.MutableStateHolder
import kotlin.jvm.internal.Lambda

private class FlagUpdater(
    private val selectionState: MutableStateHolder,
    private val connectedState: MutableStateHolder,
    private val permissionState: MutableStateHolder,
    private val locationState: MutableStateHolder
) : Lambda<Unit>(
    arity = 4
), Function4<Boolean, Boolean, Boolean, Boolean, Unit> {

    fun applyFlags(z: Boolean, z1: Boolean, z2: Boolean, z3: Boolean) {
        setSelectionState(selectionState, z)
        setConnectedState(connectedState, z1)
        setPermissionGranted(permissionState, z2)
        setLocationEnabled(locationState, z3)
    }

    /**
     * The arguments keep their order, so p1 goes with selectionState and p4 with locationState.
     */
    override fun invoke(p1: Boolean, p2: Boolean, p3: Boolean, p4: Boolean) {
        applyFlags(p1, p2, p3, p4)
    }
}
