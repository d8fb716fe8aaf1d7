/*
 * Lets callers subscribe to a single RtmMessage subtype by filtering the bus's shared stream by
 * runtime type.
 */
@file:JvmName("RtmMessageBusKt")

package com.fenlelia.messaging.core.common.data.repositories.source.rtm

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal inline fun <reified T : RtmMessage> RtmMessageBus.register(): Flow<T> =
    flow().filterIsInstance<T>()
