package callbacks

import app.data.UpdateAction
import app.nfc.UpdateChecker

/**
 * The update check as the menu receives it: UpdateChecker asks the server for the published
 * version, and the action it decides on reaches onOption.
 */
abstract class UpdateCallback : UpdateChecker() {

    abstract fun onOption(opcionUpdateApp: UpdateAction)

    override fun onUpdateResult(action: UpdateAction?) {
        action?.let { onOption(it) }
    }
}
