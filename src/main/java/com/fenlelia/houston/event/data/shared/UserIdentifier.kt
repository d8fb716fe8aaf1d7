/*
 * Pairs the identifier type with a device or an actor; the factory fills one and leaves the other
 * null.
 */
package com.fenlelia.houston.event.data.shared

data class UserIdentifier(
                          val userIdentiferType: IdentifierTypeUsed,
                          val device: Device?,
                          val actor: Actor?
)
