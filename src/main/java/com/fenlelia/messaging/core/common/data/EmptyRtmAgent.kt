package com.fenlelia.messaging.core.common.data

/**
 * An empty rtm agent which ignoring agent events.
 */

internal class EmptyRtmAgent : RtmAgent
