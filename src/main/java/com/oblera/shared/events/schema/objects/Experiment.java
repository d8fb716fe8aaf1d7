package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.events.Target;

import java.util.Map;

public class Experiment extends SchemaObjectWithType implements Target {
    @SerializedName("@id")
    public String id;
    public String variant;
    public String errorMessage;
    @Deprecated
    public boolean forced;
    public Status status;
    public String alias;
    public String bucketIdHash;
    public String assignmentId;
    public String applicationId;
    public ExperimentEnv experimentEnv;
    public String algorithm;
    public String layer;
    public String tenant;
    public IdentifierTypeUsed identifierTypeUsed;
    public Map<String, ?> attributes;

    /**
     * Creates an Experiment object whose id is built as an SDRN from the given
     * experiment id, and with the given variant name.
     * @param experimentIdSdrn experiment id used to build the SDRN `Experiment.id`, or null.
     * @param variant `Experiment.variant`, or null.
     */
    public Experiment(@NonNull String businessDomain, @Nullable String experimentIdSdrn, @Nullable String variant) {
        // Without an experiment id, id stays null. variant is stored in either case.
        if (experimentIdSdrn != null) {
            this.id = SchemaObjectWithoutType.buildSdrnId(businessDomain, "experiment", experimentIdSdrn);
        }
        this.variant = variant;
    }

    /**
     * Creates an Experiment object with the given experiment.id and variant name.
     */
    public Experiment(String id, @Nullable String variant) {
        // Stored as given; no SDRN is built in this constructor.
        this.id = id;
        this.variant = variant;
    }


    /**
     * The serialized values are the lower-case annotation strings, e.g. INVALID_EXPERIMENT as
     * "invalidexperiment".
     */
    public enum Status {
        @SerializedName("assigned")
        ASSIGNED,
        @SerializedName("excluded")
        EXCLUDED,
        @SerializedName("invalidexperiment")
        INVALID_EXPERIMENT,
        @SerializedName("forced")
        FORCED,
        @SerializedName("error")
        ERROR,
        @SerializedName("getconfigsnotinvoked")
        GET_CONFIGS_NOT_INVOKED,
        @SerializedName("getconfigserror")
        GET_CONFIGS_ERROR,
    }

    public enum ExperimentEnv {
        @SerializedName("local")
        LOCAL,
        @SerializedName("dev")
        DEV,
        @SerializedName("pre")
        PRE,
        @SerializedName("pro")
        PRO,
    }

    public enum IdentifierTypeUsed {
        @SerializedName("environmentId")
        ENVIRONMENT_ID,
        @SerializedName("userId")
        USER_ID,
    }
}
