package com.fenlelia.messaging.core.rtm.model

/** Posted on the RTM bus when the XMPP connection fails. */
data class ErrorMessage(val throwable: Throwable) : RtmMessage
