/*
 * Lists the two HTTP verbs, each holding its verb string, which toString returns.
 */
package compat.config;

import androidx.annotation.NonNull;

public enum HttpMethod {
    POST("POST"),
    GET("GET");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns the verb text, for example "POST", the same as name() here.
        return this.value;
    }
}
