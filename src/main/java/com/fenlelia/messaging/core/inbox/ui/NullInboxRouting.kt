package com.fenlelia.messaging.core.inbox.ui

import android.content.Context
import logging.Logger

/**
 * Routing that never navigates and only logs. The tag is set before each verbose message.
 */
internal object NullInboxRouting : InboxRouting {

    override fun goToLoginScreen(context: Context) {
        Logger.t("MESSAGING_TAG")
        Logger.v("goToLoginScreen")
    }

    override fun loginRequiredDisplayed() {
        Logger.t("MESSAGING_TAG")
        Logger.v("loginRequiredDisplayed")
    }
}
