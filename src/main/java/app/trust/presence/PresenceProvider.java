/*
 * Lazily created singleton Provider2 whose get returns a new PresenceStatusMapper on each call.
 * The nested holder delays building the instance until getInstance first runs.
 */
package app.trust.presence;

import app.address.Provider2;

public final class PresenceProvider implements Provider2 {

  private static final class SingletonHolder {
    private static final PresenceProvider INSTANCE = new PresenceProvider();

    static PresenceProvider getInstance() {
      return INSTANCE;
    }
  }

  public static PresenceProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override public final Object get() {
    return new PresenceStatusMapper();
  }
}
