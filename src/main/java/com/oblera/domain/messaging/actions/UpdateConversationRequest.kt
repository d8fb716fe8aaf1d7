/*
 * Fills gaps in a conversation request by chaining lookups onto a Single that starts with the
 * request itself. Missing conversation or item ids come from the stored conversation, then a
 * missing partner id comes from the partner's server id, and the partner step receives the
 * conversation step's output.
 */
package com.oblera.domain.messaging.actions

import com.oblera.domain.messaging.ConversationAgent
import com.oblera.domain.messaging.PartnerAgent
import com.oblera.domain.messaging.base.Function
import com.oblera.domain.messaging.base.Predicate
import com.oblera.domain.messaging.repositories.source.ConversationRequest

import io.reactivex.Single

class UpdateConversationRequest(
        private val conversationAgent: ConversationAgent ,
        private val partnerAgent: PartnerAgent )
{

    fun execute( requestParameter: ConversationRequest ): Single<ConversationRequest>
    {
        var single: Single<ConversationRequest> =
            Single.just(requestParameter)
        if (
            requestParameter.hasNoConversationId ||
            requestParameter.hasNoItemTypeAndItemId
        ) {
            single = single.flatMap { _ -> conversationAgent.getConversationSingleFromDatabase(requestParameter) }.map { conversationModelOptional ->
                conversationModelOptional.flatMapIfPresent(requestParameter,
                    Function { requestParameter.copyFromConversationModel(it) })
            }
        }
        // Checked on the original request, before any lookup has run.
        if (requestParameter.hasNoPartnerId) {
            single = single.flatMap { request ->
                partnerAgent.getSinglePartner(request).map { userModelOptional ->
                    userModelOptional.filter(Predicate { it.hasServerId() }).flatMapIfPresent(
                        request,
                        Function { model ->
                            val (serverId: String) = model
                            request.copy(partnerId = serverId)
                        }
                    )
                }
            }
        }
        return single
    }
}
