/*
 * Placeholder session with a blank id and a null token, so hasToken is false.
 */
package com.fenlelia.messaging.core.common.data.base.session

object EmptySessionMessaging : SessionMessaging {
    override val id: String = ""
    override val token: String? = null
}
