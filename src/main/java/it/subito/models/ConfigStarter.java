/*
 * Holds one class name read from the JSON key clazz; both hooks are empty.
 */
package it.subito.models;

import com.google.api.client.util.Key;

public class ConfigStarter extends BaseJsonModel {

        @Key("clazz")
        private String clazz;

        @Override public void serialize() {

        }

        @Override public void deserialize() {

        }
}
