package com.oblera.shared.events.schema.events;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.Rating;

import java.util.Date;

/**
 * RatingEvent extends BaseRoutableEvent. Having more specific fields.
 */
@SuppressWarnings({"checkstyle:JavadocVariable", "checkstyle:VisibilityModifier"})
public class RatingEvent extends BaseRoutableEvent {

  /**
   * Information about actor (type) who send this. Usually it is value "Send".
   */
  @SerializedName("@type")
  public String type;

  /**
   * Type of actions.
   * Currently support only {@link #Send}
   */
  public enum RatingType {
    /**
     * Supported action type.
     */
    Send;
  }

  // Account sending the rating. The target field holds the account the rating is meant for.
  public Account account;

  public Rating object;

  public Account target;

  /**
   * Fill all fields that are not fields of super class.
   *
   * @param account     who send this. Should be filled with actor.
   * @param object      Received rating
   * @param target      user, object is destined to
   * @param ratingDate  timestamp when the rating was done.
   * @param ratingType  the only value that is supported is "Send"
   */
  public RatingEvent(@NonNull Account account, @NonNull Rating object, @NonNull Account target,
      @NonNull Date ratingDate, @NonNull RatingType ratingType) {
    // Extends the routable base directly, so it declares its own "@type" and has no name or
    // experiments.
    this.schema = "http://schema.oblera.com/events/backend-rating-event.json/64.json";
    this.account = account;
    this.object = object;
    this.target = target;
    // Only whole seconds are kept, so any milliseconds in ratingDate are dropped.
    this.published = formatTimestamp(ratingDate);
    // Written as the enum name, so currently always "Send".
    this.type = ratingType.toString();
  }

}
