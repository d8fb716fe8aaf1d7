/*
 * Behavior event for custom events named by the caller. It fixes the type to "CustomEvent", swaps
 * in the custom schema, keeps the name as a subtype and holds free-form string pairs in custom.
 */
package com.oblera.shared.events.schema.events;

import android.support.annotation.NonNull;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class CustomEvent extends BaseBehaviorEvent {

  public String subtype;

  public HashMap<String, String> custom;

  public CustomEvent(@NonNull String eventName) {
    super("CustomEvent");
    this.schema = "http://schema.oblera.com/events/custom-event.json/280.json";
    // Example: eventName "signup" gives subtype "custom:signup".
    this.subtype = "custom:" + eventName;
  }
}
