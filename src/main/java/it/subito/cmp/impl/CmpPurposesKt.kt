/*
 * Returns Didomi's globally enabled purposes and throws DidomiNotReadyException if the SDK is not
 * ready.
 */
package it.subito.cmp.impl

import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException

@Throws(DidomiNotReadyException::class)
fun Didomi.getEnabledPurposes(): Set<String> {
    return userStatus.purposes.global.enabled
}
