/*
 * Wraps the FeedbackApi it is given and forwards each call to it unchanged, so callers can depend
 * on this class instead. The request methods pass their inputs and callbacks straight through and
 * return the request id that the API produces. The cancel method takes that id to stop the
 * request.
 */
package com.fenlelia.trust.feedback.input.api

import feedback.input.model.CreateTradeResponseModel
import feedback.input.model.TradeExistsResponseModel

internal class FeedbackApiFacade(private val remoteDataStore: FeedbackApi) {

    fun cancel(requestId: String) = remoteDataStore.cancelRequests(requestId)

    /**
     * Forwards to createTrade. Results arrive only through failure or success, and the returned id
     * can be handed to cancel.
     */
    fun requestTradeExists(authToken: String?,
                           sellerId: String,
                           buyerId: String,
                           itemId: String,
                           segmentId: String,
                           phone: String?,
                           email: String?,
                           failure: (Exception) -> Unit,
                           success: (CreateTradeResponseModel) -> Unit): String {

        return remoteDataStore.createTrade(authToken,
                sellerId, buyerId, itemId, segmentId, phone, email, failure, success)
    }

    /**
     * Forwards to tradeExists using only the seller and item ids. Success receives a
     * TradeExistsResponseModel.
     */
    fun getLeads(authToken: String?,
                 sellerId: String,
                 itemId: String,
                 failure: (Exception) -> Unit,
                 success: (TradeExistsResponseModel) -> Unit): String {

        return remoteDataStore.tradeExists(authToken, sellerId, itemId, failure, success)
    }
}
