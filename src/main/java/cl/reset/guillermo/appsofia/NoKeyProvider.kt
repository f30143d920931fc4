package cl.reset.guillermo.appsofia

import F9.l_2
import G9.q_2

// Gives every list item no content type
internal object NoKeyProvider : q_2(1), l_2 {
    /**
     * Returns null for every argument, including null, without inspecting it.
     */
    override fun i(o: Any?): Any? {
        return null
    }
}
