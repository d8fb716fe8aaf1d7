package com.oblera.shared.events.schema.events;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.LoginMetadata;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.RecognitionMetadata;
import com.oblera.shared.events.schema.objects.RecommendationMetadata;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * TrackerEvent extends BaseBehaviorEvent. Having more specific fields.
 */
@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public class TrackerEvent extends BaseBehaviorEvent {

  /**
   * Identify current page view - each page view has unique token.
   */
  public String pageViewId;

  /**
   * User intent
   */
  public EventType intent;

  /**
   * Identify current page.
   */
  public Page page;

  /**
   * Identify acquisition source for this event.
   */
  public BaseContent origin;

  /**
   * Optional parameter - identify received recognition.
   */
  public List<RecognitionMetadata> recognition;

  /**
   * Optional parameter - identify received recommendation.
   */
  public RecommendationMetadata recommendation;

  /**
   * Optional field for additional event information
   */
  public SchemaObjectWithType object;

  /**
   * The target of an event defines the next event scope, what field is target depends of type of event.
   */
  public Target target;

  /**
   * Define parameters for authentication and authorization event.
   */
  public LoginMetadata login;

  /**
   * Fill super class fields - 'type'.
   */
  public TrackerEvent(@NonNull EventType eventType) {
    // The enum constant name becomes "@type", e.g. EventType.View gives "View". Intent is a
    // separate field the caller sets.
    super(eventType.toString());
    // Subclasses such as EngagementEvent overwrite this schema after their super call, so only
    // direct instances send it.
    this.schema = "http://schema.oblera.com/events/tracker-event.json/331.json";
  }

}
