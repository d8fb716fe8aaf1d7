package com.oblera.pulse.tracker.internal.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

public final class TextUtils {

  private TextUtils() {
  }

  /** True for null and for "". */
  public static boolean isEmpty(@Nullable CharSequence text) {
    return text == null || text.length() == 0;
  }

  /** The number of bytes of text in the given charset. */
  public static int getByteLength(@NonNull String text, @NonNull Charset charset) {
    return text.getBytes(charset).length;
  }
}
