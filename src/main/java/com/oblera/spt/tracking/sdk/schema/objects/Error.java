/*
 * Wraps a thrown exception as a schema object with a fresh random id, an item label prefixed by
 * the application's id and version, and one cause holding the message and full stack trace.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.UUID;

public class Error extends SchemaObject {

    @SerializedName("@id")
    private final String id;
    private final String item;

    private final Cause[] cause;

    public Error(Application app, String item, Throwable throwable) {
        id = UUID.randomUUID().toString();

        cause = new Cause[]{new Cause(throwable)};

        // With app id "a", version "2" and item "save", item becomes "a:2:save"; a null app throws
        // here.
        this.item = app.getId() + ":" + app.getVersion() + ":" + item;
    }

    @Override
    public String toString() {
        return "Error{" +
                "cause=" + Arrays.toString(cause) +
                ", item='" + item + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * The stack trace is captured once, at construction, by printing into an in-memory writer;
     * description is null when the throwable has no message.
     */
    private static class Cause {
        // Stack trace of the throwable
        private final String code;

        private String description;

        public Cause(Throwable throwable) {
            description = throwable.getMessage();

            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace( new PrintWriter(stringWriter));

            code = stringWriter.toString();
        }

        public String getDescription() {
            return description;
        }
    }
}
