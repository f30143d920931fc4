/*
 * Acts on a boolean licence result for the Login2 activity. True routes the session through
 * LoginNavigator by user type. False logs under LogSection.LOGIN, clears UserSession and shows a
 * MessageDialog with a string resource.
 */
package cl.reset.guillermo.appsofia

import F9.l_2
import G9.q_2
import dialogs.MessageDialog
import logging.AppLogger
import model.LogSection
import model.UserSession
import t9.B_2

internal class LicenseStatusHandler(private val license: UserSession?, private val activity: Login2) : q_2(1), l_2 {
    fun onLicenseChecked(licensed: Boolean) {
        if (licensed) {
            // Open the screen that matches the user type; other types stay on the login
            when (license!!.getUserType()) {
                1 -> LoginNavigator.openForUserTypeOne(activity, license)
                2 -> LoginNavigator.openForUserTypeTwo(activity, license)
            }
            return
        }
        AppLogger.log(
            LogSection.LOGIN,
            "La licencia de la app Sofia a caducado"
        )
        UserSession.clear()
        MessageDialog().show(activity.resources.getString(2131886459), 2, activity)
    }

    override fun i(o: Any?): Any {
        onLicenseChecked(o as Boolean)
        return B_2.a
    }
}
