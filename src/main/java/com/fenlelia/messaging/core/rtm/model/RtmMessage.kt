package com.fenlelia.messaging.core.rtm.model

/**
 * Super type of all possible Real Time Messaging input messages
 */
interface RtmMessage
