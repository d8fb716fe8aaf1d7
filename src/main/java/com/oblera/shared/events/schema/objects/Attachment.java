package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Something attached to a message, for example the phone number shown with it.
 */
public class Attachment extends SchemaObjectWithType {

    @SerializedName("@id")
    public String id;

    public String attachmentType;

    public String name;

    public Attachment(String attachmentType, String name) {
        this.attachmentType = attachmentType;
        this.name = name;
    }
}
