/*
 * Defines a singleton tracking event whose tech event describes receipt of a pushed marketing
 * notification. Its TechEvent is built once, in the static initializer, from a metric with a fixed
 * namespace, key and readable name. getEvent() always hands back that same shared instance.
 */
package it.subito.notifications.push.impl.marketingcloud;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TechEvent;
import com.oblera.shared.events.schema.objects.TechMetric;

import org.jetbrains.annotations.NotNull;

public final class NotificationReceivedEvent extends TrackerEventBase {
    @NotNull
    public static final NotificationReceivedEvent INSTANCE = new NotificationReceivedEvent();

    @NotNull
    private static final TechEvent EVENT;

    static {
        TechMetric metric = new TechMetric("subito", "marketing_cloud_notification_received");
        metric.name = "Tracks that a user has received a MarketingCloud notification";
        EVENT = new TechEvent(metric);
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return EVENT;
    }
}
