package com.oblera.notification;

public final class R  {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_knocker_notif = 2131231802;

    public static int ic_knocker_snooze = 2131231803;
  }
}
