/*
 * Inbox routing that does nothing except write a verbose Timber log entry, tagged MESSAGING_TAG,
 * naming each call it receives.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.content.Context
import timber.log.Timber

internal object NullInboxRouting : InboxRouting {

    override fun goToLoginScreen(context: Context) {
        Timber.tag("MESSAGING_TAG")
        Timber.v("goToLoginScreen")
    }

    override fun loginRequiredDisplayed() {
        Timber.tag("MESSAGING_TAG")
        Timber.v("loginRequiredDisplayed")
    }
}
