/*
 * Logs in by first connecting to real time and then initialising the experiments repository, which
 * is taken from the provider on each login call.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository

open class RemoteInitialize(
    private var connectToRtm: ConnectToRtm,
    private val experimentsRepositoryProvider: () -> ExperimentsRepository,
) : InitializeMessaging {

    private fun connectToRealTime() {
        connectToRtm.connect()
    }

    override fun login() {
        connectToRealTime()
        experimentsRepositoryProvider().initialise()
    }
}
