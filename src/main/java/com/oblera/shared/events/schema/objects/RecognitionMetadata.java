package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.schema.events.Target;

import java.util.List;

/**
 * Can be an event Target; userChoices are written in list order.
 */
public class RecognitionMetadata extends BaseContent implements Target {
    /**
     * The model version is a field that, typically, should be hard-coded in the client application code.
     * If there are several versions of the model, this would be the place to document which one has been used.
     */
    public String modelVersion;
    /**
     * The service that gets activated when a user hits the 'Recognise' button
     */
    public String service;
    /**
     * A group of JSON objects, each representing one suggestion shown
     */
    public List<UserChoice> userChoices;

    public RecognitionMetadata(String schema, String sdrnUrn) {
        // The class name in the id is 'recognition', not the Java class name.
        super(schema, "recognition", sdrnUrn);
    }

    /**
     * One entry per suggestion. Boxed fields stay null when unknown and are then left out by
     * serialize().
     */
    public static class UserChoice {

        /**
         * The main subject of the query response.
         */
        public String  attribute;
        public Boolean fromSuggestions;
        /**
         * Is the visual text representation.
         */
        public String  label;
        /**
         * Position of the suggestion (zero index).
         */
        public Integer rank;
        public Boolean suggestionsShown;
        /**
         * Unique universal id
         */
        public String  uid;


    }
}
