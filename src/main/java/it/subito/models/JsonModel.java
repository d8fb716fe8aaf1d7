package it.subito.models;

/**
 * Json Payload Model container
 */

public interface JsonModel {

    /**
     * Serialize Json Object
     */
    public void serialize();

    /**
     * Get Json String
     */
    public String toJson();

    /**
     * Deserialize Json Object
     */
    public void deserialize();
}
