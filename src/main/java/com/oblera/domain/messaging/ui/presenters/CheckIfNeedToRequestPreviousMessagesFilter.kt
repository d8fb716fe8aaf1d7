/*
 * RxJava predicate that lets an optional conversation request through only when it holds a value,
 * so absent ones are dropped.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import io.reactivex.functions.Predicate

internal object CheckIfNeedToRequestPreviousMessagesFilter : Predicate<Optional<ConversationRequest>> {
    override fun test(option: Optional<ConversationRequest>): Boolean = option.isPresent
}
