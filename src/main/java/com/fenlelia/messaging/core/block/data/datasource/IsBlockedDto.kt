/*
 * Gson body of the blocked-status check, holding the flag isBlockedUser.
 */
package com.fenlelia.messaging.core.block.data.datasource

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
class IsBlockedDto(@SerializedName("isBlockedUser") val isBlockedUser: Boolean)
