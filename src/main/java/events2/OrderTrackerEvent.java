/*
 * Builds one tracker event per instance for a UI element in the orders feature. The event carries
 * the element name and label, the ad it replies to, the order page and the target account.
 * Subclasses choose the event type and the values.
 */
package events2;

import app.tracking.event.TrackerEventBase;
import orders.OrderPages;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class OrderTrackerEvent extends TrackerEventBase {

  @NotNull private final TrackerEvent trackerEvent;

  public OrderTrackerEvent(
      EventType eventType,
      String elementName,
      String elementLabel,
      String targetAccount,
      String inReplyToAd) {
    TrackerEvent event = new TrackerEvent(eventType);
    // The element is a content element in the orders feature, and only its name varies from event
    // to event.
    UIElement element = new UIElement("examplemarket", UIElement.UIType.Content, "orders", elementName);
    element.label = elementLabel;
    // The ad reference carries only the given ad ID, and its last two arguments are empty strings.
    element.inReplyTo = new ClassifiedAd("examplemarket", inReplyToAd, "", "");
    event.object = element;
    // OrderPages.create() is called once for each event, when that event is constructed.
    event.page = OrderPages.create();
    event.target = new Account("examplemarket", targetAccount);
    trackerEvent = event;
  }

  @NotNull
  @Override
  public final BaseRoutableEvent getEvent() {
    return trackerEvent;
  }
}
