package com.oblera.pulse.tracker;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.utils.ObleraUtils;

import java.util.Date;

/** Formats values the way Pulse events carry them. */
public final class Helpers {

  private Helpers() {
  }

  /** ISO 8601 timestamp, as events carry their dates. */
  @NonNull
  public static String formatDate(@NonNull Date date) {
    return ObleraUtils.formatDate(date);
  }

  /** The SDRN of a user: "sdrn:&lt;organization&gt;:user:&lt;userId&gt;". */
  @NonNull
  public static String formatUserId(@NonNull String organization, @NonNull String userId) {
    return ObleraUtils.formatUserId(organization, userId);
  }
}
