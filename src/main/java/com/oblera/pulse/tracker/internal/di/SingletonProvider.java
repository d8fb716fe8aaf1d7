package com.oblera.pulse.tracker.internal.di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A {@link Provider} that creates its instance on the first get() and returns it after. */
public abstract class SingletonProvider<T> implements Provider<T> {

  @Nullable
  private volatile T instance;

  @NonNull
  protected abstract T create();

  @NonNull
  @Override
  public final T get() {
    T result = instance;
    if (result == null) {
      synchronized (this) {
        result = instance;
        if (result == null) {
          result = create();
          instance = result;
        }
      }
    }
    return result;
  }
}
