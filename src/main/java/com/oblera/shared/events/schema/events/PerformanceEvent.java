package com.oblera.shared.events.schema.events;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.PerformanceMetric;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * PerformanceEvent extends BaseBehaviorEvent. Having more specific fields.
 */
@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class PerformanceEvent extends BaseBehaviorEvent {

  public String pageViewId;

  public PerformanceMetric object;

  /**
   * Fill super class type and the schema.
   */
  public PerformanceEvent() {
    // The type is always "Send". The schema below replaces the behavior default set in super.
    super(EventType.Send.toString());
    this.schema = "http://schema.fenlelia.com/events/performance-event.json/62.json";
  }

}
