/*
 * Checks the result of a Play in-app update query and reacts to it. If the update is already
 * downloaded, it asks the caller to show a modal and stops. Otherwise, when an update is available
 * and the flexible type is allowed, it starts the Play update flow through MenuApp's update
 * manager, using the app as the host. Start errors are logged and swallowed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import logging.AppLogger

internal class AppUpdateListener(
    private val onShowModal: (Boolean) -> Unit,
    private val app: MenuApp
) : (AppUpdateInfo) -> Unit {

    fun onUpdateInfo(info: AppUpdateInfo) {
        val availability = info.updateAvailability()
        val installStatus = info.installStatus()
        AppLogger.log("App Update Check - Availability: $availability, Install Status: $installStatus")

        // This is checked before availability so that an update that has already downloaded leads
        // to the modal rather than to a second update flow.
        if (installStatus == 11) {
            AppLogger.log("Update already downloaded, notifying to show modal")
            onShowModal(true)
            return
        }

        if (availability == 2) {
            val versionCode = info.availableVersionCode()
            val priority = info.updatePriority()
            AppLogger.log("Update available - VersionCode: $versionCode, Priority: $priority")
            if (info.isUpdateTypeAllowed(0)) {
                try {
                    AppLogger.log("Starting flexible update flow with Google Play UI")

                    // The manager is fetched each time a flow starts. Request code 1001 identifies
                    // this flow's result when it comes back to the app.
                    val updateManager = MenuApp.getAppUpdateManager(app)
                    // Use startUpdateFlowForResult with AppUpdateOptions for FLEXIBLE updates
                    updateManager.startUpdateFlowForResult(
                        info,
                        app,
                        AppUpdateOptions.newBuilder(0).build(),
                        1001
                    )
                } catch (e: Exception) {
                    AppLogger.log("Error starting update flow: ${e.message}")
                    e.printStackTrace()
                }
            } else {
                AppLogger.log("Flexible update not allowed for this version")
            }
        } else {
            AppLogger.log("No update available - Current version is up to date")
        }
    }

    /**
     * Forwarding from invoke lets an instance be passed wherever a plain (AppUpdateInfo) -> Unit
     * callback is expected.
     */
    override fun invoke(info: AppUpdateInfo) {
        onUpdateInfo(info)
    }
}
