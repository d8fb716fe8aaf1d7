package com.fenlelia.trust.feedback.input.api

import com.fenlelia.trust.feedback.input.storage.LeadsCache
import trust.leads.LeadMapper
import feedback.input.model.UserLeadViewModel

internal class UserLeadsRepository(private val userLeadsLocalDataStore: LeadsCache,
                                 private val userLeadsRemoteDataStore: UserLeadsRemoteDataStore,
                                 private val mapper: LeadMapper) {

    /**
     * Returns null when the cache is valid; success has then already run before this method
     * returns. Otherwise returns the remote request id.
     */
    fun getLeads(authToken: String?,
                 sellerId: String,
                 itemId: String,
                 failure: (Exception) -> Unit,
                 success: (List<UserLeadViewModel>) -> Unit): String? {

        // Cached leads are served directly; otherwise they are fetched and cached
        if (userLeadsLocalDataStore.isValid()) {
            success.invoke(mapper.mapUserLeads(userLeadsLocalDataStore.getLeads()))
        } else {
            return userLeadsRemoteDataStore.getLeads(
                    authToken,
                    sellerId,
                    itemId,
                    failure,
                    { response ->
                        userLeadsLocalDataStore.setLeads(response)
                        success(mapper.mapUserLeads(response))
                    })
        }
        return null
    }

    fun cancel(requestId: String) = userLeadsRemoteDataStore.cancelRequests(requestId)
}
