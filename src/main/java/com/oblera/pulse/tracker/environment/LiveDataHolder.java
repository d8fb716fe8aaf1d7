package com.oblera.pulse.tracker.environment;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblera.pulse.tracker.internal.utils.ObjectUtils;

/**
 * Holds all {@link LiveData} and {@link MutableLiveData} objects used for propagating changes in
 * values inside this SDK.
 */
final class LiveDataHolder {

  /**
   * LiveData for Environment ID, implicit and explicit change
   */
  @NonNull
  static final LiveData<String> environmentIdLiveData = new DeduplicatingLiveData<String>();
  /**
   * LiveData for JWE Token, implicit and explicit change
   */
  @NonNull
  static final LiveData<String> jweTokenLiveData = new DeduplicatingLiveData<String>();
  /**
   * LiveData for User ID, implicit and explicit change
   */
  @NonNull
  static final LiveData<String> userIdLiveData = new DeduplicatingLiveData<String>();
  /**
   * LiveData for Do track setting, implicit and explicit change
   */
  @NonNull
  static final LiveData<Boolean> doTrackingLiveData = new DeduplicatingLiveData<Boolean>();

  /**
   * Static holder only.
   */
  private LiveDataHolder() {
  }

  /**
   * All explicitly set LiveData objects are of this type. Will only post a new value if it's not
   * equal to the previous value.
   *
   * @param <T> type of MutableLiveData
   */
  static class DeduplicatingLiveData<T> extends MutableLiveData<T> {

    /**
     * Sentinel that cannot equal any T, null included, so the first setValue dispatches even when
     * its value is null.
     */
    @NonNull
    private static final Object NOT_SET = new Object();

    /**
     * Holds the last value accepted by this class, which is what the next value is compared
     * against.
     */
    @Nullable
    private Object value = NOT_SET;

    @MainThread
    @Override
    public void setValue(@Nullable T newValue) {
      // An equal value is dropped and observers are not notified. postValue reaches this method
      // too, because LiveData delivers posted values through setValue on the main thread.
      if (!ObjectUtils.equals(value, newValue)) {
        value = newValue;
        super.setValue(newValue);
      }
    }

  }
}
