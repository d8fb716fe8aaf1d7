/*
 * Retrofit endpoint that POSTs an RtmCredentialsBody to api/hal/{userId}/xmpp, with the user id
 * placed in the path, and returns XmppCredentialsApiResult.
 */
package com.fenlelia.messaging.core.rtm.source

import com.fenlelia.messaging.core.rtm.source.result.XmppCredentialsApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface XmppCredentialsApiRest {

    @POST("api/hal/{userId}/xmpp")
    suspend fun getCredentials(
        @Path("userId") userId: String,
        @Body body: RtmCredentialsBody
    ): XmppCredentialsApiResult
}
