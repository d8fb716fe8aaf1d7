package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

/** Posted on the RTM bus once the XMPP connection is up. */
class RtmConnectedInMessage : RtmMessage
