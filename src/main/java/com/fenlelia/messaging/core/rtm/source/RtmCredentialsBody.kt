/*
 * JSON body for the XMPP credentials request; priority defaults to 1.
 */
package com.fenlelia.messaging.core.rtm.source

class RtmCredentialsBody(
    val priority: Int = 1
)
