package com.oblera.pulse.tracker.internal.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ObjectUtils {

  private ObjectUtils() {
  }

  /** Returns value; throws NullPointerException when it is null. */
  @NonNull
  public static <T> T requireNonNull(@Nullable T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }

  /** True when both are null or a.equals(b). */
  public static boolean equals(@Nullable Object a, @Nullable Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
