/*
 * A payload model with no fields whose serialize and deserialize do nothing.
 */
package it.subito.models;

public class Empty extends BaseJsonModel {

 @Override public void serialize() {

    }

    @Override public void deserialize() {

    }
}
