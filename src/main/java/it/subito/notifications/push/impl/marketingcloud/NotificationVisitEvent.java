/*
 * Defines a singleton tracking event whose tech event describes the app being opened after a
 * notification click. The TechEvent is created once in the static initializer from a metric with
 * fixed namespace, key and name. getEvent() always returns that one instance.
 */
package it.subito.notifications.push.impl.marketingcloud;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TechEvent;
import com.oblera.shared.events.schema.objects.TechMetric;

import org.jetbrains.annotations.NotNull;

public final class NotificationVisitEvent extends TrackerEventBase {
    @NotNull
    public static final NotificationVisitEvent INSTANCE = new NotificationVisitEvent();

    @NotNull
    private static final TechEvent EVENT;

    static {
        TechMetric metric = new TechMetric("subito", "marketing_cloud_visit");
        metric.name = "Tracks that a user has opened the application after the notification click";
        EVENT = new TechEvent(metric);
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return EVENT;
    }
}
