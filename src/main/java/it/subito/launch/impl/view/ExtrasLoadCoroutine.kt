package it.subito.launch.impl.view

import android.content.Intent
import android.os.Bundle

/**
 * Reads the extras found on [intent], falling back to an empty [Bundle], and hands them to buildTaskStack.
 */
internal suspend fun LaunchModelImpl.loadExtras(intent: Intent) {
    // A missing extras bundle becomes Bundle.EMPTY, so buildTaskStack never gets null.
    val extras: Bundle = intent.extras ?: Bundle.EMPTY
    buildTaskStack(extras)
}
