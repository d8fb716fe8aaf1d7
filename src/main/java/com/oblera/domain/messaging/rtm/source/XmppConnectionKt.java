/*
 * Holds one package-level long constant, MAX_RETRY_XMPP_EVENT, set to 2.
 */
package com.oblera.domain.messaging.rtm.source;

public final class XmppConnectionKt {

  public static final long MAX_RETRY_XMPP_EVENT = 2;
}
