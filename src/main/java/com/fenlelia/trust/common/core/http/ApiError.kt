/*
 * Gson model of an error response body; the JSON key "detail" fills message, and every field is
 * nullable because any of them may be absent from the JSON.
 */
package com.fenlelia.trust.common.core.http

import com.google.gson.annotations.SerializedName

data class ApiError(@field:SerializedName("title")
                    val title: String?,
                    @field:SerializedName("status")
                    val status: Int?,
                    @field:SerializedName("detail")
                    val message: String?,
                    @field:SerializedName("traceId")
                    val traceId: String?) {

    override fun toString(): String {
        return "ApiError(title=$title, status=$status, message=$message, traceId=$traceId)"
    }
}
