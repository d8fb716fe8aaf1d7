/*
 * One-off MVI effects for the main screen: show the deprecation dialog with its status, or start
 * an in-app update check.
 */
package it.subito.main.impl

import app.data.loader.DeprecationStatus
import app.mvi.MviEffect

sealed class MainAction : MviEffect {
    data class ShowDepregateDialog(
        val status: DeprecationStatus
    ) : MainAction()

    @Suppress("ktlint:standard:class-naming")
    data object CheckInAppUpdate : MainAction()
}
