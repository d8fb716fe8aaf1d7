/*
 * Builds a TechEvent for a received push notification and exposes it through getEvent from
 * TrackerEventBase. The constructor creates a TechMetric whose only dimension is push_type,
 * holding the given type.
 */
package app.notifications.knocker;

import kotlin.collections.CollectionsKt;
import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TechEvent;
import com.oblera.shared.events.schema.objects.TechMetric;


import org.jetbrains.annotations.NotNull;

public final class PushNotificationEvent extends TrackerEventBase {

  @NotNull private final TechEvent event;

  public PushNotificationEvent(String type) {
    TechMetric metric = new TechMetric("subito", "push_notification");
    metric.name = "Event that occurs when a push notification is received";
    // A null type is recorded as "unknown", so the dimension always carries a value.
    if(type == null) {
      type = "unknown";
    }
    metric.dimensions = CollectionsKt.listOf(new TechMetric.Dimension("push_type", type));
    event = new TechEvent(metric);
  }

  @Override @NotNull public final BaseRoutableEvent getEvent() {
    return event;
  }
}
