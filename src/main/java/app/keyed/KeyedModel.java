/*
 * Immutable TrackingEvent that pairs a string key with a TradeRole model; the constructor sets
 * both once and the getters only read them back.
 */
package app.keyed;

import app.tracking.event.TrackingEvent;

import feedback.input.model.TradeRole;

public final class KeyedModel extends TrackingEvent {
  private final String key;
  private final TradeRole model;

  public KeyedModel(String key, TradeRole model) {
    this.key = key;
    this.model = model;
  }

  public final String getKey() {
    return key;
  }

  public final TradeRole getModel() {
    return model;
  }
}
