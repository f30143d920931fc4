/*
 * Receives a farm array and a LoginData and, in this order, stores the farms, stores the LoginData
 * as the session and sets the visible holder to true. Each write goes through a Login setter on
 * its own r0_2 holder.
 */
package cl.reset.guillermo.appsofia

import Y.r0_2
import app.spray.LoginData

class LoginDataHandler(
    private val farms: r0_2,
    private val session: r0_2,
    private val visible: r0_2
) : Function2<Array<Login.Farm>, LoginData, Unit> {
    fun applyLoginData(farms: Array<Login.Farm>, loginData: LoginData) {
        Login.setFarms(this.farms, farms)
        Login.setSession(this.session, loginData)
        Login.setFarmsVisible(this.visible, true)
    }

    override fun invoke(farms: Array<Login.Farm>, loginData: LoginData) { applyLoginData(farms, loginData) }
}
