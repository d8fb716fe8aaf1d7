package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.schema.events.Target;

public class PhoneContact extends SchemaObjectWithType implements Target {

    public String name;
    /**
     * The phone number of the contact in international format
     */
    public String telephone;

    public ClassifiedAd inReplyTo;

    public PhoneContact(String schema) {
        super();
        // Only the client id check of buildSdrnId takes effect here; the returned string is not
        // kept.
        SchemaObjectWithoutType.buildSdrnId(schema, "phonecontact", "");
    }
}
