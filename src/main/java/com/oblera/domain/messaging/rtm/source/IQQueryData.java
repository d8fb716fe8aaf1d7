/*
 * Models an XMPP IQ stanza whose child element is "query" in the "jabber:x:data" namespace, using
 * Smack's IQ base class. It carries an optional conversationId that callers read back through
 * getConversationId; the nested Companion holds no state.
 */
package com.oblera.domain.messaging.rtm.source;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jivesoftware.smack.packet.IQ;

public final class IQQueryData extends IQ {

  public static final class Companion {

    private Companion() {

    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }


  public static final String ELEMENT = "query";
  public static final Companion Companion = new Companion(null);
  public static final String NAMESPACE = "jabber:x:data";
  private final String conversationId;


  public IQQueryData(String conversationId) {
    // Passes the same element name and namespace as ELEMENT and NAMESPACE, so the IQ's child
    // element matches the public constants.
    super("query", "jabber:x:data");
    this.conversationId = conversationId;
  }

  // Default-argument constructor: bit 0 of mask means conversationId is omitted
  public IQQueryData(String conversationId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? null : conversationId);
  }

  public final String getConversationId() {
    return this.conversationId;
  }

  /**
   * With the no-argument form, mask 1 sets bit 0, so conversationId ends up null and the first
   * argument is ignored.
   */
  public IQQueryData() {
    this(null, 1, null);
  }

  @Override
  protected IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
    Intrinsics.checkParameterIsNotNull(xml, "xml");
    return null;
  }
}
