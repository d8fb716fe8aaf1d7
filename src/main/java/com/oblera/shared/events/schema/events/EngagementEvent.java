/*
 * Tracker event recording user engagement with content. The constructor passes the Engagement
 * event type up to TrackerEvent, replaces the schema and sets the required object. Optional fields
 * add the gesture performed, a duration, a scroll position and a list of elements, each with an id
 * built from element type, provider id and local id.
 */
package com.oblera.shared.events.schema.events;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;

import java.util.List;

@SuppressWarnings("checkstyle:JavadocVariable")
public class EngagementEvent extends TrackerEvent {

  public Integer duration;

  public enum Action {
    Click,
    Zoom,
    Pinch,
    Swipe,
    Drag,
    Drop,
    Spin,
    Scroll
  }

  public Action action;

  public Integer scrollPosition;

  public List<Element> elements;

  public enum ElementType {
    content,
    article,
    classified,
    product,
    listing,
  }

  /**
   * Element is an inner, non-static class, so creating one needs an enclosing EngagementEvent
   * instance, as in event.new Element(...).
   */
  public class Element {

    @SerializedName("@id")
    String id;

    public Integer duration;

    public Content target;

    public Element(
        @NonNull ElementType elementType,
        @NonNull String obleraProviderId,
        @NonNull String localId,
        @NonNull Integer duration
    ) {
      // Example: article, provider "abc" and local id "7" give
      // "sdrn:oblera:article:abc:element:7". The enum name is used exactly as declared.
      this.id =
          "sdrn:oblera:" + elementType.toString() + ":" + obleraProviderId + ":element:"
              + localId;
      this.duration = duration;
    }
  }


  /**
   * Fill target field which is mandatory.
   *
   * @param object which is target of this event
   */
  public EngagementEvent(@NonNull SchemaObjectWithType object) {
    super(EventType.Engagement);
    this.schema = "http://schema.oblera.com/events/engagement-event.json/358.json";
    // This sets the object field inherited from TrackerEvent, so every engagement event has its
    // target from construction on.
    this.object = object;
  }

}
