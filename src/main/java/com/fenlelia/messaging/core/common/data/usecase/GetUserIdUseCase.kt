/*
 * Returns the current session's user id and throws LoginRequiredException when there is no
 * session, the id is null, or the id is empty.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException

class GetUserIdUseCase(
    private val sessionProvider: SessionProvider,
) {

    suspend operator fun invoke() = sessionProvider.provideSession()
        ?.id
        ?.takeIf { it.isNotEmpty() }
        ?: throw LoginRequiredException
}
