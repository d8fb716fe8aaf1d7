package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

public class PerformanceMetric extends BaseContent implements Target {

    // Metric name
    public String  metricName;
    // Metric start time in milliseconds
    public Long metricStartTime;
    // Metric value in milliseconds
    public Long    metricValue;

    /**
     * The fixed class name 'performancemetric' is passed up with the schema and sdrnUrn.
     */
    public PerformanceMetric(@NonNull String schema, @NonNull String sdrnUrn) {
        super(schema, "performancemetric", sdrnUrn);
    }

}
