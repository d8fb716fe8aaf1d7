package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

/** Posted on the RTM bus while the XMPP connection is being re-established. */
class RtmReconnectingMessage : RtmMessage
