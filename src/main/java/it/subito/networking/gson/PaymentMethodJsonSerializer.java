/*
 * Writes a PaymentMethod as a flat JSON object with exactly four properties: urn, type, provider
 * and stored.
 */
package it.subito.networking.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.subito.networking.model.account.PaymentMethod;

import java.lang.reflect.Type;

public class PaymentMethodJsonSerializer implements JsonSerializer<PaymentMethod> {

    @Override
    public JsonElement serialize(PaymentMethod src, Type typeOfSrc, JsonSerializationContext context) {
        // The object is built by hand, so only these keys appear; a null string property is added
        // as JSON null.
        final JsonObject object = new JsonObject();
        object.addProperty("urn", src.getUrn());
        object.addProperty("type", src.getType());
        object.addProperty("provider", src.getProvider());
        object.addProperty("stored", src.isStored());
        return object;
    }

}
