/*
 * Gson type token capturing Any, so parsing yields generic maps, lists or primitives.
 */
package com.fenlelia.trust.profile.core

import com.google.gson.reflect.TypeToken

internal class UserProfileIdTypeToken : TypeToken<Any>()
