package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.schema.events.Target;

/**
 * Can stand wherever a Location or an event Target is expected.
 */
public class PostalAddress extends Location implements Target {

    public String postOfficeBoxNumber;
    /**
     * The city, town or village.
     */
    public String addressLocality;
    /**
     * Name with high granularity [country] [subdivision] [subdivision] (e.g. no-vestfold-sandefjord)
     */
    public String addressRegion;
    public String postalCode;
    /**
     * The name of the address country one or multiple words.
     */
    public String addressCountry;
    public Subdivision subdivision;
    /**
     * The street address.
     */
    public String streetAddress;

    /**
     * A plain holder with no id or type of its own; null levels are left out by serialize().
     */
    public static class Subdivision {

        /**
         * sales region
         */
        public String level2;
        /**
         * sales region
         */
        public String level1;
        /**
         * sales sub-region
         */
        public String level0;
    }
}
