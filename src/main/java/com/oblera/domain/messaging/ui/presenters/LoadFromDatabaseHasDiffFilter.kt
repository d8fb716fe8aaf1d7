/*
 * Predicate for RxJava streams of UpdatedValues that lets through only values whose hasDiffResult
 * is true and drops the rest.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import io.reactivex.functions.Predicate

internal object LoadFromDatabaseHasDiffFilter : Predicate<UpdatedValues<MessageModel>> {
    override fun test(it: UpdatedValues<MessageModel>): Boolean {
        return it.hasDiffResult
    }
}
