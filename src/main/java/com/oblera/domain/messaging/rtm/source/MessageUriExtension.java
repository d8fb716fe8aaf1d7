/*
 * Defines a custom Smack extension element, messageUri in the "urn:mc:messageURI:2" namespace,
 * that carries one optional URI string. Smack reads getElementName and getNamespace to identify
 * the element, and calls toXML to serialise it into a stanza.
 */
package com.oblera.domain.messaging.rtm.source;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

public final class MessageUriExtension implements ExtensionElement {

  public static final class Companion {

    private Companion() {

    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }


  public static final String ELEMENT = "messageUri";
  public static final Companion Companion = new Companion(null);
  public static final String NAMESPACE = "urn:mc:messageURI:2";
  private final String messageUri;

  public MessageUriExtension(String messageUri) {
    this.messageUri = messageUri;
  }

  // Default-argument constructor: bit 0 of mask means messageUri is omitted
  public MessageUriExtension(String messageUri, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? null : messageUri);
  }

  public final String getMessageUri() {
    return this.messageUri;
  }

  public MessageUriExtension() {
    this(null, 1, null);
  }

  @Override
  public String getElementName() {
    return "messageUri";
  }

  @Override
  public String getNamespace() {
    return "urn:mc:messageURI:2";
  }

  @Override
  public CharSequence toXML() {
    // The URI is XML-escaped, so "a&b" becomes <messageUri
    // xmlns='urn:mc:messageURI:2'>a&amp;b</messageUri>. A null URI produces an element with no
    // text between its tags.
    return "<" + ELEMENT + " xmlns='" + NAMESPACE + "'>"
        + (this.messageUri == null ? "" : StringUtils.escapeForXml(this.messageUri))
        + "</" + ELEMENT + ">";
  }
}
