/*
 * Gson model of the auth response, holding the flow_url value returned to callers.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

data class IntegrationAuthApiResult(@SerializedName("flow_url") val flowUrl: String)
