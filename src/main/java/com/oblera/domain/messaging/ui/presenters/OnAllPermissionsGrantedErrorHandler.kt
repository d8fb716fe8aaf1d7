/*
 * Takes any Throwable and discards it without logging or reporting it.
 */
package com.oblera.domain.messaging.ui.presenters

internal object OnAllPermissionsGrantedErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { }
}
