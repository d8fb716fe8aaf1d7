package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

/** Something attached to a Message: its content type and name, and an SDRN id. */
public class Attachment extends SchemaObjectWithType {

    @SerializedName("@id")
    public String id;

    public String contentType;

    public String name;

    public Attachment(String contentType, String name) {
        this.contentType = contentType;
        this.name = name;
    }
}
