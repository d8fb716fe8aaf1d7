/*
 * JSON plumbing shared by the models. fromJson parses text into a model class with the Google HTTP
 * client's Gson-backed parser and then calls the model's deserialize hook. toJson wraps a model as
 * JsonHttpContent and writes it out as a string. IO failures are reported to ErrorReporter and
 * come back as null or an empty string, not as exceptions.
 */
package it.subito.models;

import com.google.api.client.http.json.JsonHttpContent;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.gson.GsonFactory;
import com.google.gson.Gson;

import it.subito.confs.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class BaseJsonModel implements JsonModel {

    static final JsonObjectParser parser = new GsonFactory().createJsonObjectParser();
    static final Gson gson = new Gson();

    public static JsonHttpContent wrapAsContent(Object model) {
        return new JsonHttpContent(new GsonFactory(), model);
    }

    public static <T> T fromJson(String json, Class<T> obj) {

        // Null or empty text, or a null class, gives null without parsing.
        if (json == null || json.equals("") || obj == null) {
            return null;
        }

        ByteArrayInputStream stream = new ByteArrayInputStream(json.getBytes());

        T model;

        try {
            // The cast requires the target class to implement JsonModel; otherwise a
            // ClassCastException escapes, since only IOException is caught.
            model = parser.parseAndClose(stream, Charset.forName("utf-8"), obj);
            ((JsonModel) model).deserialize();
        }
        catch (IOException e) {

            ErrorReporter.getInstance().report((Throwable) e);

            model = null;
        }

        return model;
    }

    public static String contentToString(JsonHttpContent content) {

        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);

        try {
            // Writes the model through the JsonHttpContent serializer into the in-memory buffer.
            content.writeTo(out);
            return out.toString();
        } catch (IOException e) {

            ErrorReporter.getInstance().report((Throwable) e);

            return "";
        }
    }

    /**
     * Empty hooks for subclasses that need no conversion around JSON reads and writes.
     */
    @Override
    public void serialize() {
        // nothing
    }

    @Override
    public void deserialize() {
        // nothing
    }

    @Override
    public String toJson() {
        return contentToString(toJsonContent());
    }

    public JsonHttpContent toJsonContent() {
        return wrapAsContent(this);
    }
}
