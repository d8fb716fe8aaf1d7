package com.fenlelia.trust.feedback.input.api

import com.fenlelia.trust.feedback.input.storage.LeadsCache
import trust.leads.LeadMapper
import feedback.input.model.UserLeadViewModel

internal class UserLeadsRepository(private val userLeadsLocalDataStore: LeadsCache,
                                 private val userLeadsRemoteDataStore: UserLeadsRemoteDataStore,
                                 private val mapper: LeadMapper) {

    /**
     * The seller and item whose leads the cache holds.
     */
    private var cachedFor: Pair<String, String>? = null

    /**
     * Returns null when the cache holds valid leads of this seller and item; success has then
     * already run before this method returns. Otherwise returns the remote request id.
     */
    fun getLeads(authToken: String?,
                 sellerId: String,
                 itemId: String,
                 failure: (Exception) -> Unit,
                 success: (List<UserLeadViewModel>) -> Unit): String? {

        // Cached leads of the same seller and item are served directly; otherwise they are
        // fetched and cached
        if (userLeadsLocalDataStore.isValid() && cachedFor == (sellerId to itemId)) {
            success.invoke(mapper.mapUserLeads(userLeadsLocalDataStore.getLeads()))
        } else {
            return userLeadsRemoteDataStore.getLeads(
                    authToken,
                    sellerId,
                    itemId,
                    failure,
                    { response ->
                        cachedFor = sellerId to itemId
                        userLeadsLocalDataStore.setLeads(response)
                        success(mapper.mapUserLeads(response))
                    })
        }
        return null
    }

    fun cancel(requestId: String) = userLeadsRemoteDataStore.cancelRequests(requestId)
}
