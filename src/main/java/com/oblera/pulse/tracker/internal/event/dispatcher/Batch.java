package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A data model class used as payload for an in-flight request to the data collector.
 */
public class Batch {

    public final static int MAX_REQUEST_SIZE = 100 * 1000; // 100kb
    private final static String COMMA = ",";
    private final static String BRACKET_START = "[";
    private final static String BRACKET_END = "]";
    private static final int BRACKET_START_LENGTH;
    private static final int BRACKET_END_LENGTH;
    private static final int COMMA_LENGTH;

    static {
        Charset charset = Event.EVENT_CHARSET;

        BRACKET_START_LENGTH = TextUtils.getByteLength(BRACKET_START, charset);
        BRACKET_END_LENGTH = TextUtils.getByteLength(BRACKET_END, charset);
        COMMA_LENGTH = TextUtils.getByteLength(COMMA, charset);
    }

    @NonNull
    private final LinkedList<Event> items;
    private int itemLengths = 0;

    public Batch() {
        this.items = new LinkedList<>();
    }

    public boolean hasSuitableLength() {
        return getJsonLength() <= MAX_REQUEST_SIZE;
    }

    public static boolean hasSuitableLength(Event event) {
        // Room is reserved for the array brackets, so a single event still fits within
        // MAX_REQUEST_SIZE once wrapped.
        return event.getJsonLength() <= (MAX_REQUEST_SIZE - (BRACKET_START_LENGTH + BRACKET_END_LENGTH));
    }

    /**
     * Adds an event into the batch
     */
    public void add(@NonNull Event event) {
        this.items.add(event);
        // itemLengths must always equal the sum of the item lengths. removeLast subtracts the same
        // value.
        this.itemLengths += event.getJsonLength();
    }

    @NonNull
    public List<Event> getItems() {
        return Collections.unmodifiableList(this.items);
    }

    /***
     * Returns the length of json payload
     * @return the length in bytes
     */
    public int getJsonLength() {
        int length;
        int itemsCount = this.items.size();

        if (itemsCount <= 1) {
            length = this.itemLengths;
        } else {
            // With one-byte brackets and comma, items of 10, 20 and 30 bytes give 1 + 1 + 60 + 2 =
            // 64. A single item is sent without brackets, and an empty batch has length 0.
            length = BRACKET_START_LENGTH + BRACKET_END_LENGTH + this.itemLengths + COMMA_LENGTH * (itemsCount - 1);
        }

        return length;
    }

    /**
     * Gets the constructed json string from the batch
     */
    @NonNull
    public String getJsonString() {
        String message = "";

        if (!this.items.isEmpty()) {
            if (this.items.size() == 1) {
                // One event is sent as a bare object, not as an array. An empty batch gives an
                // empty string.
                message = this.items.get(0).body;
            } else {
                StringBuilder builder = new StringBuilder(BRACKET_START);

                for (Event event : this.items) {
                    builder.append(event.body);
                    builder.append(COMMA);
                }

                // Override trailing comma
                builder.replace(builder.length() - 1, builder.length(), BRACKET_END);

                message = builder.toString();
            }
        }

        return message;
    }

    /**
     * Checks if the batch is empty
     *
     * @return whether the batch has no items
     */
    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    /**
     * Removes the last added item which is at the end of the batch list
     *
     * @return the removed item
     */
    @Nullable
    public Event removeLast() {
        if (this.items.isEmpty()) {
            return null;
        } else {
            Event previousEvent = this.items.removeLast();

            // This keeps itemLengths in step with items after removal.
            this.itemLengths -= previousEvent.getJsonLength();

            return previousEvent;
        }
    }
}
