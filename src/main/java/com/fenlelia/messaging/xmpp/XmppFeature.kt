/*
 * Declares an empty class with no members or behaviour.
 */
package com.fenlelia.messaging.xmpp

class XmppFeature
