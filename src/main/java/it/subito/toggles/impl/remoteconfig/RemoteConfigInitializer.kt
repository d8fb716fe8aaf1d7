/*
 * On app start, calls checkAppVersionUpdated and then onConfirm on the manager; neither call waits
 * for storage work to finish.
 */
package it.subito.toggles.impl.remoteconfig

import app.init.Initializable
import coroutines.TransactionActions

class RemoteConfigInitializer(
    private val remoteConfigManager: TransactionActions
) : Initializable {

    override fun initialize() {
        remoteConfigManager.checkAppVersionUpdated()
        remoteConfigManager.onConfirm()
    }
}
