/*
 * Base for shipment tracking events. The constructor assembles a TrackerEvent of the given type
 * whose object is a UIElement for the content id and label; that element replies to a ClassifiedAd
 * for the ad id and gets each map entry as a custom field. The page falls back to the default page
 * and the target is an Account for the account id. getEvent returns that one event every time.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import kotlin.collections.MapsKt;
import events.EventProvider;
import app.search2.SearchEventExtensionsKt;
import pages.EventExtrasFactory;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import java.util.Iterator;
import java.util.Map;


import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class ShipmentTrackerEvent extends EventProvider {

    @NotNull
    private final TrackerEvent trackerEvent;

    /**
     * contentId is always "payment" and page is null, so the default page applies. When bit 32 of
     * defaultsMask is set, the given map is ignored and MapsKt.emptyMap() is used instead.
     */
    public ShipmentTrackerEvent(EventType eventType, String label, String accountId, String adId, Map map, int defaultsMask) {
        this(eventType, "payment", label, accountId, adId, (defaultsMask & 32) != 0 ? MapsKt.emptyMap() : map, null);
    }

    public ShipmentTrackerEvent(EventType eventType, String contentId, String label, String accountId, String adId, Map<String, ? extends Object> map, Page page) {
        TrackerEvent event = new TrackerEvent(eventType);
        UIElement element = new UIElement("subito", UIElement.UIType.Content, "shipment", contentId);
        element.label = label;
        element.inReplyTo = new ClassifiedAd("subito", adId, "", "");
        // A null map fails here, and every key must be a String or the cast below throws. With
        // {"price"=10}, setCustomField(element, "price", 10) runs once.
        Iterable iterable = (Iterable) map.entrySet();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            SearchEventExtensionsKt.setCustomField(element, (String) entry.getKey(), entry.getValue());
        }
        event.object = element;
        // Callers may pass null to get EventExtrasFactory.defaultPage(), as the shorter
        // constructor always does.
        if (page == null) {
            page = EventExtrasFactory.defaultPage();
        }
        event.page = page;
        event.target = new Account("subito", accountId);
        this.trackerEvent = event;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.trackerEvent;
    }
}
