/*
 * Deprecated network exception that carries an HTTP status code, the response headers and the raw
 * body. parseBody maps the body to an object of the given class through the shared JSON converter.
 */
package it.subito.networking.api.exception;

import json.JsonConverter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class HttpException extends NetworkException {
    private final int statusCode;
    @NotNull
    private final Map<String, String> headers;
    /**
     * The body has no getter; it can only be read as a parsed object through parseBody.
     */
    private final String body;

    public HttpException(int code, @NotNull String cause, @NotNull HashMap<String, String> heads, String bod, Throwable throwable) {
        super(cause, throwable);
        statusCode = code;
        // The map is stored as passed in, so later changes to it show through getHeaders.
        headers = heads;
        body = bod;
    }

    public final <T> T parseBody(Class<T> clazz) {
        return JsonConverter.INSTANCE.fromJson(body, clazz);
    }

    public final int getStatusCode() {
        return statusCode;
    }

    @NotNull
    public final Map<String, String> getHeaders() {
        return headers;
    }

}
