/*
 * Wraps Context calls that can throw in try/catch blocks that return null, or a caller-given
 * default, so that callers test the result instead of handling exceptions. Only Exception is
 * caught, so an Error still propagates.
 */
package com.oblera.pulse.tracker.internal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.BoolRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Context calls that may throw on some devices or in some processes: each returns null (or the
 * default) instead.
 */
public final class ContextUtils {

  /**
   * Holds only static helpers, so it is never instantiated.
   */
  private ContextUtils() {
  }

  @Nullable
  public static Object getSystemService(@NonNull Context context, @NonNull String name) {
    // A null result here can mean either that the platform has no such service or that the call
    // threw; callers cannot tell these apart.
    try {
      return context.getSystemService(name);
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  public static String getPackageName(@NonNull Context context) {
    try {
      return context.getPackageName();
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  public static PackageManager getPackageManager(@NonNull Context context) {
    try {
      return context.getPackageManager();
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  public static ApplicationInfo getApplicationInfo(@NonNull Context context) {
    try {
      return context.getApplicationInfo();
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  public static Intent registerReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver,
      @NonNull IntentFilter filter) {
    // The returned Intent is the current sticky broadcast matching the filter, or null; a throwing
    // registration also returns null, and in that case the receiver is not registered.
    try {
      return context.registerReceiver(receiver, filter);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Any failure, such as a missing resource id, returns defaultValue in place of the resource's
   * value.
   */
  public static boolean getBoolean(@NonNull Context context, @BoolRes int id, boolean defaultValue) {
    try {
      return context.getResources().getBoolean(id);
    } catch (Exception e) {
      return defaultValue;
    }
  }
}
