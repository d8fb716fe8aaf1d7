package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.shared.events.SDKGson;
import com.oblera.shared.events.util.ModelUtil;

public abstract class SchemaObjectWithoutType {

    /**
     * Reading uses the createDBGson instance and writing uses a default Gson, so the two differ in
     * configuration.
     */
    protected static final Gson gsonDeserializer = SDKGson.createDBGson();
    protected static final Gson gsonSerializer = new Gson();

    public String serialize() {
        return gsonSerializer.toJson(this);
    }

    /**
     * Malformed JSON prints a stack trace and returns null; other exceptions propagate to the
     * caller.
     */
    public static SchemaObjectWithoutType deserialize(String serialized) {
        try {
            return gsonDeserializer.fromJson(serialized, new TypeToken<SchemaObjectWithType>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param clientId  The client id, must be registered
     * @param classname Content classname and hierarchy. Case insensitive.
     * @param sdrnUrn   The rest (at the end) of SDRN url. For content, eventually this could be a URL
     * @return the SDRN "sdrn:clientId:classname:sdrnUrn"
     */
    public static String buildSdrnId(@NonNull String clientId, @NonNull String classname,@NonNull String sdrnUrn) {

        ModelUtil.checkValidClientId(clientId);
        ModelUtil.checkNotSdrnUrn(sdrnUrn,"rest");
        // Example: clientId "x", classname "ad", sdrnUrn "1" give "sdrn:x:ad:1".
        return "sdrn" + ":" + clientId + ":" + classname + ":" + sdrnUrn;
    }


    /**
     * @return String Array with {"sdrn",clientId,classname,sdrnUrn}
     */
    public static String[] explodeSdrnId(@NonNull String sdrnUrn) {
        ModelUtil.checkSdrnId(sdrnUrn);
        // Splits on every colon, so a value with extra colons yields more than four parts. An
        // empty rest is kept as the last part.
        return sdrnUrn.split(":", -1);
    }
}
