package com.oblera.shared.events.schema.events;

/**
 * Interface for indicating that this object can be target of event.
 */
public interface Target {

}
