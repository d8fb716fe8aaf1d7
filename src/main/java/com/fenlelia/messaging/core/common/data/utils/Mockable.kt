/*
 * Declares a member-less marker annotation, which Kotlin retains at runtime by default.
 */
package com.fenlelia.messaging.core.common.data.utils

annotation class Mockable
