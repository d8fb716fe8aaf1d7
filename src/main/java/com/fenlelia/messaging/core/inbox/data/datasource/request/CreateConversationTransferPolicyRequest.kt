/*
 * Carries one flag, which Gson writes under the JSON key asyncInsert instead of the property name.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.request

import com.google.gson.annotations.SerializedName

class CreateConversationTransferPolicyRequest(
    @SerializedName("asyncInsert")
    val isAsyncInsert: Boolean
)
