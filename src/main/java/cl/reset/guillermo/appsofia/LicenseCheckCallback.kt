/*
 * Handles the result of a license check. A valid license opens the menu that matches the stored
 * login option. An invalid license logs the expiry, deletes all saved login data and shows a
 * toast.
 */
package cl.reset.guillermo.appsofia

import app.database.WorkerUtils
import app.sofia.data.LogErrorDao
import app.spray.LoginData
import app.spray.SyncError

class LicenseCheckCallback(private val loginData: LoginData?, private val login: Login) : (Boolean) -> Unit {
  fun onLicenseChecked(isValid: Boolean) {
    if (isValid) {
      // The `!!` throws if loginData is null when the license is valid. Options other than 1 or 2
      // do nothing.
      when (loginData!!.option) {
        1 -> LoginFlow.openMenu(login, loginData)

        2 -> LoginFlow.openQualityMenu(login, loginData)
      }
    } else {
      LogErrorDao.logError(SyncError.LOGIN, "La licencia de la app Sofia a caducado")
      LoginData.companion.deleteAll()
      WorkerUtils()
          .showToast(login.resources.getString(R.string.bs), 2, login)
    }
  }

  override fun invoke(isValid: Boolean) = onLicenseChecked(isValid)
}
