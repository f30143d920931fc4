/*
 * Zero-argument provider whose e() builds an r0_2 holder through o1_2.g, seeded with Boolean TRUE.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import G9.q_2
import Y.o1_2
import Y.r0_2

internal object HistorialStateInit : q_2(0), F9.a_2 {
    override fun e(): r0_2 {
        return o1_2.g(
            java.lang.Boolean.TRUE,
            null,
            2,
            null
        )
    }
}
