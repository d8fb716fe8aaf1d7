package com.medallia.digital.mobilesdk;

/** Stand-in for the Medallia SDK's error (see MedalliaDigital). */
public class MDExternalError {
    private final String message;

    public MDExternalError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
