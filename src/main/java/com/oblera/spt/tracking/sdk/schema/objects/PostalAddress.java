/*
 * A postal address as plain string fields with no logic; unset fields stay null.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

public class PostalAddress extends SchemaObject {

    public String streetAddress;
    public String addressLocality;
    public String addressRegion;
    public String postalCode;
    public String addressCountry;
    public String postOfficeBoxNumber;
}
