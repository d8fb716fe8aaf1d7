/*
 * Lazily created singleton Provider2 whose get returns a fresh KnockerPushNotificationMapper on
 * every call. The holder class delays creating the instance until getInstance first runs.
 */
package app.notifications.knocker;

import app.address.Provider2;

public final class PushNotificationProvider implements Provider2 {

  private static final class SingletonHolder {
    private static final PushNotificationProvider INSTANCE = new PushNotificationProvider();

    static PushNotificationProvider getInstance() {
      return INSTANCE;
    }
  }

  public static PushNotificationProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override public final Object get() {
    return new KnockerPushNotificationMapper();
  }
}
