package com.oblera.shared.events.schema.events;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.Experiment;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Abstract top-level event, no reason to instantiate without specific type of event.
 */
@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public abstract class BaseBehaviorEvent extends BaseRoutableEvent {

  // Serialized as "@type". Subclasses must not declare another field with that JSON name, because
  // Gson rejects duplicate names in one class hierarchy.
  @SerializedName("@type")
  public String type;

  public String name;

  public List<Experiment> experiments;

  /**
   * Fill type and schema.
   *
   * @param type of event
   */
  public BaseBehaviorEvent(@NonNull String type) {
    this.type = type;
    // Subclasses overwrite schema after this super call, so the most derived constructor's value
    // is the one sent.
    this.schema = "http://schema.oblera.com/events/base-behavior-event.json/228.json";
  }

}
