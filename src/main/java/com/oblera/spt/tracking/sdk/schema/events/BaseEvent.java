package com.oblera.spt.tracking.sdk.schema.events;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.schema.EventType;
import com.oblera.spt.tracking.sdk.schema.objects.Actor;
import com.oblera.spt.tracking.sdk.schema.objects.Device;
import com.oblera.spt.tracking.sdk.schema.objects.GeoCoordinates;
import com.oblera.spt.tracking.sdk.schema.objects.Organization;
import com.oblera.spt.tracking.sdk.schema.objects.Origin;
import com.oblera.spt.tracking.sdk.schema.objects.Person;
import com.oblera.spt.tracking.sdk.schema.objects.SchemaObject;
import com.oblera.spt.tracking.sdk.schema.objects.Tracker;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class BaseEvent {
    public static final String SCHEMA = "http://schema.example/events/base-event.schema.json/28.json";
    /**
     * Every event refers to this one shared Tracker unless its tracker field is replaced.
     */
    public static final Tracker TRACKER = new Tracker();
    /** An internal cached Gson that can be used instead of create Gson when needed. */
    protected static final Gson GSON = new Gson();
    /**
     * Serialized events carry this schema URL unless the field is overwritten.
     */
    public String schema = SCHEMA;

    @SerializedName("@id")
    public String id;

    @SerializedName("@type")
    public String type;
    public String published;
    @Deprecated
    public String message;
    public Tracker tracker = TRACKER;

    public GeoCoordinates location;
    public Organization provider;
    public Person person;
    public Device device;
    public Actor actor;

    /**
     * The pageViewId field is used to identify events that originated from the application when it was presenting a particular piece of
     * content to the user.
     */
    public String pageViewId;

    /** The object parameter identifies an object directly related to the intrinsic nature of the "type" of event. */
    public SchemaObject object;
    /**
     * The target parameter identifies an object indirectly related to the nature of the "type" of event, or which is affected by the action.
     */
    public SchemaObject target;

    /** The origin of this event */
    public Origin origin;

    /**
     * Each call gets a fresh random UUID as id, so two otherwise identical events still differ.
     * The event is stamped with the current UTC time.
     */
    public BaseEvent(@NonNull EventType eventType, @NonNull Organization provider) {
        /*
         * Generate a UUID to be used as id
         * that is unique for each distinct event
         * even if the event is identical.
         */
        this(UUID.randomUUID().toString(), eventType, provider, currentUtcTimestamp());
    }

    public BaseEvent(@NonNull String id, @NonNull EventType eventType, @NonNull Organization provider, @NonNull String published) {
        this.id = id;
        type = eventType.toString();
        this.published = published;
        this.provider = provider;
    }

    /** Formats the current time in UTC, matching the trailing 'Z' of the pattern. */
    private static String currentUtcTimestamp() {
        // Locale.US keeps the digits ASCII whatever the device locale. The pattern always gives a
        // 24-character string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without this the formatter would use the device time zone, and the literal 'Z' would
        // label local time as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new GregorianCalendar().getTime());
    }

    /**
     * Returns null when the string is not valid JSON for this shape, and only logs the failure at
     * debug level. Gson also yields null for null or empty input.
     */
    public static BaseEvent deserialize(String eventString) {
        BaseEvent baseEvent = null;
        try {
            baseEvent = GSON.fromJson(eventString, BaseEvent.class);
        } catch (JsonSyntaxException e) {
            SPTLog.d(BaseEvent.class.getSimpleName(), "Unable to deserialize BaseEvent");
        }
        return baseEvent;
    }

    public String toJson() {
        return GSON.toJson(this);
    }
}
