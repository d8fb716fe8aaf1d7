/*
 * A free-form account record kept as a string-keyed map. Its entries are written out as JSON
 * through the shared BaseJsonModel helpers, and its serialize and deserialize hooks do nothing.
 */
package it.subito.models;

import com.google.api.client.http.json.JsonHttpContent;

import java.util.HashMap;

public class Account extends HashMap<String, Object> implements JsonModel {
    @Override
    public void serialize() {}
    @Override
    public void deserialize() {}

    @Override
    public String toJson() {
        // The map is its own model, so the JSON text holds exactly the entries put into it.
        return BaseJsonModel.contentToString(toJsonContent());
    }

    public JsonHttpContent toJsonContent() {
        return BaseJsonModel.wrapAsContent(this);
    }


    /**
     * String codes grouped under one name for payment-related account values.
     */
    public static class Fastpay {
        public static String
                FAST = "fast",
                CREDIT_CARD = "cc",
                VERIFIED = "V";
    }
}
