/*
 * Gson type token carrying the nullable HeartbeatResponse type for status parsing.
 */
package com.fenlelia.trust.profile.core.presence

import com.google.gson.reflect.TypeToken

internal class UpdateStatusTypeToken : TypeToken<HeartbeatResponse?>()
