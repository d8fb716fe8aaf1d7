/*
 * Routable event describing a report raised by a data set, SDK or system. The constructor sets the
 * report schema, stores automatic or manual as "@type", and attaches the client provider id, the
 * origin, an optional content object and an optional event string. The nested origin and content
 * classes put their kind into atType inherited from SchemaObjectWithType. The content id is built
 * by SchemaObjectWithoutType.buildSdrnId from provider, reporter kind and local id. The
 * constructor never sets intent, so it stays null unless assigned.
 */
package com.oblera.shared.events.schema.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType;
import com.oblera.shared.events.schema.objects.TypedContent;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"checkstyle:JavadocVariable", "checkstyle:VisibilityModifier"})
public class ReportEvent extends BaseRoutableEvent {

  public enum ReportType {
    /**
     * Supported report type.
     */
    Automatic,
    Manual
  }

  public enum ReportLevelType {
    /**
     * Supported report level type.
     */
    Debug,
    Informational,
    Notice,
    Warning,
    Error,
    Critical,
    Alert,
    Emergency
  }

  public enum EntityType {
    /**
     * Supported report entity type.
     */
    DataSet,
    SDK,
    System
  }

  // The origin stores the entity kind's enum name, so EntityType.SDK becomes atType "SDK"; name
  // may be null.
  public static class ReportEventOrigin extends SchemaObjectWithType {

    public ReportEventOrigin(
        @NonNull String id,
        @NonNull EntityType type,
        @Nullable String name
    ) {
      this.id = id;
      this.atType = type.toString();
      this.name = name;
    }

    public String id;

    public String name;

  }

  public enum ReporterType {
    /**
     * Supported reporter type.
     */
    database,
    dataset,
    endpoint,
    person
  }

  public enum Intent {
    /**
     * Supported user intent type.
     */
    Accept,
    Confirm,
    Create,
    Delete,
    Open,
    Close,
    Hide,
    Play,
    Pause,
    Share,
    Favorite,
    Recommend,
    Save,
    Send,
    Update,
    Dismiss
  }

  public static class ReportEventContent extends SchemaObjectWithType {

    @SerializedName("@id")
    public String id;

    public String name;

    public Set<String> tags;

    public List<TypedContent> details;

    /**
     * Building event content.
     */
    public ReportEventContent(
        @NonNull String obleraProviderId,
        @NonNull ReporterType reporterType,
        @NonNull String localId,
        @NonNull ReportLevelType reportType,
        @NonNull String name,
        @Nullable Set<String> tags,
        @Nullable List<TypedContent> details
    ) {
      // The reporter kind goes in as its lowercase enum name, such as "dataset"; buildSdrnId
      // decides the exact id format.
      this.id = SchemaObjectWithoutType
          .buildSdrnId(obleraProviderId, reporterType.toString(), localId);
      // The severity level, not ReportType, becomes this object's type, so Warning gives atType
      // "Warning".
      this.atType = reportType.toString();
      this.name = name;
      this.tags = tags;
      this.details = details;
    }


  }

  /**
   * Information about actor (type) who send value.
   */
  @SerializedName("@type")
  public String type;

  public ReportEventOrigin origin;
  public Intent intent;

  public ReportEventContent object;

  public String clientProviderId;

  public String event;

  /**
   * Building entire report event
   */
  public ReportEvent(
      @NonNull ReportType reportType,
      @NonNull String clientProviderId,
      @NonNull ReportEventOrigin origin,
      @Nullable ReportEventContent object,
      @Nullable String event) {
    this.schema = "http://schema.oblera.com/events/report-event.json/49.json";
    // Automatic or Manual becomes "@type" through the enum name.
    this.type = reportType.toString();
    this.clientProviderId = clientProviderId;
    this.origin = origin;
    this.event = event;
    this.object = object;
  }
}
