package com.oblera.shared.events.schema.events;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.Rating;

import java.util.Date;

/**
 * RatingStatusEvent extends BaseRoutableEvent. Having more specific fields.
 */
@SuppressWarnings({"checkstyle:JavadocVariable", "checkstyle:VisibilityModifier"})
public class RatingStatusEvent extends BaseRoutableEvent {

  // The constructor takes buyer, seller, then object, which differs from the field order here.
  // Both accounts share a type, so a swap compiles silently.
  public Account buyer;

  public Rating object;

  public Account seller;

  // Gson writes enums by constant name, e.g. "BuyerAnswered".
  public ClosureReason closureReason;

  public enum ClosureReason {
    BothAnswered,
    BuyerAnswered,
    NoneAnswered,
    SellerAnswered
  }

  /**
   * State of rating status.
   */
  @SerializedName("@type")
  public Status type;

  /**
   * State of rating status - {@link #Open} or {@link #Closed}.
   */
  public enum Status {
    Closed,
    Open;
  }

  /**
   * Fill all fields that are not fields of super class.
   *
   * @param buyer         Object of type "Account" who received and rate this object(as Seller)
   * @param seller        This is user who own receiving object (as Buyer)
   * @param object        Main object entity (Object that is being rated)
   * @param date          Close date for this state
   * @param closureReason Rational for close the state
   * @param type          State of rating status. Can be {@link Status#Closed} or {@link
   *                      Status#Open}
   */
  public RatingStatusEvent(@NonNull Account buyer, @NonNull Account seller,
      @NonNull Rating object, @NonNull Date date,
      @NonNull ClosureReason closureReason, @NonNull Status type) {
    this.schema = "http://schema.oblera.com/events/backend-rating-status-event.json/1.json";
    this.buyer = buyer;
    this.seller = seller;
    this.object = object;
    // The close date becomes published, truncated to whole seconds.
    this.published = formatTimestamp(date);
    this.closureReason = closureReason;
    // Here "@type" holds an enum, so it is written as "Open" or "Closed" rather than a free
    // string.
    this.type = type;
  }

}
