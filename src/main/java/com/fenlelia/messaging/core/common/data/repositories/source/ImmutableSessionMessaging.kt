/*
 * Fixed session value carrying a user id and an optional token.
 */
package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging

class ImmutableSessionMessaging(
    override val id: String,
    override val token: String?
) : SessionMessaging
