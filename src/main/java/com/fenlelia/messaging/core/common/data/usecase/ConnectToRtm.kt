/*
 * Wraps an RtmAgent so that connect and disconnect call its login and logout callbacks, and stays
 * open so it can be mocked.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.common.data.RtmAgent
import com.fenlelia.messaging.core.common.data.utils.Mockable

@Mockable
open class ConnectToRtm(private val rtmAgent: RtmAgent) {

    open fun connect() {
        rtmAgent.onLogin()
    }

    open fun disconnect() {
        rtmAgent.onLogout()
    }
}
