/*
 * Server message that the upload error mapper matches, together with status 400, as a type
 * mismatch.
 */
@file:JvmName("UploadFileApiClientKt")

package com.fenlelia.messaging.core.attachment.data.upload

const val ERROR_ATTACHMENT_TYPE_MISMATCH = "ATTACHMENT_TYPE_MISMATCH"
