/*
 * Unchecked exception whose message names the required permission.
 */
package com.fenlelia.messaging.core.attachment.data

internal class MissingPermissionException(val permission: String) : RuntimeException("The permission $permission is required")
