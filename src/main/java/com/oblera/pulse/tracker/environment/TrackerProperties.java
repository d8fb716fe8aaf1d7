package com.oblera.pulse.tracker.environment;

import androidx.annotation.NonNull;

/** The name and version that the SDK reports as the tracker of its events. */
public final class TrackerProperties {

  @NonNull
  private final String name;
  @NonNull
  private final String versionName;

  TrackerProperties(@NonNull String name, @NonNull String versionName) {
    this.name = name;
    this.versionName = versionName;
  }

  @NonNull
  public String getName() {
    return name;
  }

  @NonNull
  public String getVersionName() {
    return versionName;
  }
}
