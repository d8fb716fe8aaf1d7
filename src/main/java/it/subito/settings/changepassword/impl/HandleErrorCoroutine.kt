package it.subito.settings.changepassword.impl

import androidx.annotation.StringRes
import kotlinx.coroutines.delay

internal suspend fun ChangePasswordModelImpl.handleErrorCoroutine(@StringRes errorString: Int) {
    // Shows the error for three seconds, then clears it
    setViewState(viewState.copy(error = errorString))
    delay(3000L)
    // Clears whatever error is current, including one set by a later call.
    setViewState(viewState.copy(error = null))
}
