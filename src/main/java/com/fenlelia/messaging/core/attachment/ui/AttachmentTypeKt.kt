@file:JvmName("AttachmentTypeKt")

package com.fenlelia.messaging.core.attachment.ui

/*
 * Undefined type of attachment, use this if using a custom strategy and your new option
 * doesn't fit into any other type.
 */
const val ATTACHMENT_TYPE_UNDEFINED = -1

/*
 * Attach pictures from device.
 */
const val ATTACHMENT_TYPE_PICTURES = 0

/*
 * Attach a generic file from device.
 */
const val ATTACHMENT_TYPE_DOCUMENTS = 1

/*
 * Location strategy to attach a location to a message.
 */
const val ATTACHMENT_TYPE_LOCATION = 2

/*
 * Camera strategy to attach a photo taken from camera
 */
const val ATTACHMENT_TYPE_CAMERA = 3
