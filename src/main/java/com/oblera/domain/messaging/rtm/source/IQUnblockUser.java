/*
 * Models an XMPP IQ stanza whose child element is "unblock" in the "urn:xmpp:blocking" namespace,
 * built on Smack's IQ. It stores the partnerId of the user concerned, which callers read through
 * getPartnerId.
 */
package com.oblera.domain.messaging.rtm.source;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jivesoftware.smack.packet.IQ;

public final class IQUnblockUser extends IQ {

  public static final class Companion {

    private Companion() {

    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }


  public static final String ELEMENT = "unblock";
  public static final Companion Companion = new Companion(null);
  public static final String NAMESPACE = "urn:xmpp:blocking";
  private final String partnerId;

  public IQUnblockUser(String partnerId) {
    // The element name and namespace passed here equal ELEMENT and NAMESPACE, and that pair is
    // what identifies this IQ's child element.
    super("unblock", "urn:xmpp:blocking");
    this.partnerId = partnerId;
  }

  // Default-argument constructor: bit 0 of mask means partnerId is omitted
  public IQUnblockUser(String partnerId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? null : partnerId);
  }

  public final String getPartnerId() {
    return this.partnerId;
  }

  /**
   * The no-argument form goes through the mask constructor with bit 0 set, giving a null
   * partnerId.
   */
  public IQUnblockUser() {
    this(null, 1, null);
  }

  @Override
  protected IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
    Intrinsics.checkParameterIsNotNull(xml, "xml");
    return null;
  }
}
