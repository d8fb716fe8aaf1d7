/*
 * Takes an Optional Int result and ignores it, whether present or empty.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.Optional

internal object OnAllPermissionsGrantedResultHandler : (Optional<Int>) -> Unit {
    override fun invoke(it: Optional<Int>) { }
}
