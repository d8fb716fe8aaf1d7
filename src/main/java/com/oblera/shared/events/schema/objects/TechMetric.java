/*
 * Records one named numeric technical measurement under the SDRN type "techmetric", with an
 * optional list of key-value dimensions for analysis.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import java.util.List;

public class TechMetric extends SchemaObjectWithId {

    /**
     * Analysis dimensions and their description
     */
    public List<Dimension> dimensions;
    /**
     * MetricName - Metric name
     */
    public String name;
    /**
     * MetricValue - Metric value
     */
    public Double value;

    public TechMetric(@NonNull String schema, @NonNull String sdrnUrn) {
        super(schema, "techmetric", sdrnUrn);
    }

    public static class Dimension extends SchemaObjectWithoutType{
        /**
         * Dimension key
         */
        public String name;
        /**
         * Dimension value
         */
        public String value;

        /**
         * The key argument is stored in name. Because this class extends the id-less base rather
         * than the id base, no SDRN is built for it.
         */
        public Dimension(String key, String value) {
            super();
            this.name = key;
            this.value = value;
        }

    }
}
