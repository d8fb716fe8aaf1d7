package com.oblera.pulse.tracker.internal.di;

import androidx.annotation.NonNull;

/** Hands out an instance of T: the SDK's own dependency wiring. */
public interface Provider<T> {

  @NonNull
  T get();
}
