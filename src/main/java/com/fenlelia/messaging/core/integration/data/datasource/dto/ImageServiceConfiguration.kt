/*
 * Gson model carrying two lists of MimeTypeApiResult, read from the JSON keys images and
 * documents.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.MimeTypeApiResult
import com.google.gson.annotations.SerializedName

data class ImageServiceConfiguration(
    @SerializedName("images") val images: List<MimeTypeApiResult>,
    @SerializedName("documents") val documents: List<MimeTypeApiResult>
)
