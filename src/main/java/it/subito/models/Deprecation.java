/*
 * Carries a code, message and url mapped from the JSON keys code, msg and url.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class Deprecation extends BaseJsonModel {

    @Key("code")
    private String code;

    @Key("msg")
    private String message;

    @Key("url")
    private String url;




}
