package com.oblera.shared.events.schema.events;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.Actor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Top-level event, no reason to instantiate without specific type of event.
 */
@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public abstract class BaseRoutableEvent {

  // Gson instances are thread-safe, so one instance is shared by all events.
  private static final Gson GSON = new Gson();

  // Concrete form that deserialize reads into, since Gson cannot create the abstract class.
  private static final class ReadEvent extends BaseRoutableEvent { }

  // Default for the routable base only; every shown subclass constructor replaces it.
  @SuppressWarnings({"checkstyle:MemberName", "checkstyle:VisibilityModifier"})
  public String schema = "http://schema.oblera.com/events/base-routable-event.json/220.json";

  /**
   * Fill only 'id', everything else can be filled later.
   */
  @SerializedName("@id")
  @SuppressWarnings({"checkstyle:MemberName", "checkstyle:VisibilityModifier"})
  public String id = UUID.randomUUID().toString();

  @SuppressWarnings({"checkstyle:MemberName", "checkstyle:VisibilityModifier"})
  public String published;

  @SuppressWarnings({"checkstyle:MemberName", "checkstyle:VisibilityModifier"})
  public Actor actor;

  /**
   * Serialize event to JSON string
   *
   * @return JSON string
   */
  public String serialize() {
    // Fields still null are left out of the JSON, since a default Gson skips nulls.
    return GSON.toJson(this);
  }

  /**
   * Deserialize event from JSON string
   *
   * @param s JSON string
   * @return Deserialized event
   */
  public static BaseRoutableEvent deserialize(String s) {
    // Returns null when the text is not valid JSON. The syntax error is only printed, never
    // rethrown.
    BaseRoutableEvent event = null;
    try {
      event = GSON.fromJson(s, ReadEvent.class);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return event;
  }

  /**
   * Format date as event needs it
   * @param date Date to format
   * @return String representation of given date
   */
  public static String formatTimestamp(Date date) {
    // Built per call because SimpleDateFormat is not thread-safe. The output has whole seconds
    // only, a literal Z, and digits fixed by Locale.US.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    return formatter.format(date);
  }

}
