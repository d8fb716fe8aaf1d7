package com.medallia.digital.mobilesdk;

/** Stand-in for the data the Medallia SDK hands to a form listener (see MedalliaDigital). */
public class MDFormListenerData {
    private final String engagementId;

    public MDFormListenerData(String engagementId) {
        this.engagementId = engagementId;
    }

    public String getEngagementId() {
        return engagementId;
    }
}
