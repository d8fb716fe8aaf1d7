/*
 * Frontend event carrying a technical metric. It passes the string form of EventType.Send as the
 * type, replaces the frontend schema with the tech schema and stores the metric as its object.
 */
package com.oblera.shared.events.schema.events;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.TechMetric;

public class TechEvent extends BaseFrontendEvent {

  public TechEvent(@NonNull TechMetric object) {
    super(EventType.Send.toString());
    this.schema = "https://schema.fenlelia.com/events/subitoit/tech/tech-event.json/0.json";
    this.object = object;
  }

}
