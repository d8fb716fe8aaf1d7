/*
 * Abstract base for frontend events. The constructor replaces the inherited schema with the
 * frontend schema and stores the given type, which Gson writes under "@type", next to an optional
 * typed object.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public abstract class BaseFrontendEvent extends BaseRoutableEvent {

  @SerializedName("@type")
  public String type;

  public SchemaObjectWithType object;

  public BaseFrontendEvent(String type) {
    // This overrides the value set by the BaseRoutableEvent field initializer, which runs before
    // this constructor body.
    this.schema = "https://schema.fenlelia.com/events/common/base-frontend-event.json/0.json";
    this.type = type;
  }

}
