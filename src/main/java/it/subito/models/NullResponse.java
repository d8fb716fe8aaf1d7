/*
 * A model with no fields; both hooks do nothing.
 */
package it.subito.models;

/**
 * Empty Response Model
 *
 *
 */
public class NullResponse extends BaseJsonModel {

    @Override public void serialize() {

    }

    @Override public void deserialize() {

    }
}
