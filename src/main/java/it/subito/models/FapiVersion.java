/*
 * Read-only holder for a version string and a location version, mapped from version and
 * location_version; it has no setters.
 */
package it.subito.models;

import com.google.api.client.util.Key;

/**
 * Server version info
 */
public class FapiVersion extends BaseJsonModel {

    @Key
    private String version;

    @Key("location_version")
    private String locationVersion;

    public String getVersion() {
        return version;
    }

    public String getLocationVersion() {
        return locationVersion;
    }

}
