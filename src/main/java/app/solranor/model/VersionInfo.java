/*
 * Gson model with two string fields, read from the JSON properties "version" and
 * "location_version" and exposed through getters; each stays null when absent.
 */
package app.solranor.model;

import com.google.gson.annotations.SerializedName;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class VersionInfo extends JsonModel {
  @SuppressWarnings("unused")
  @SerializedName("version")
  private String version;

  @SerializedName("location_version")
  private String locationVersion;

  public final String getLocationVersion() {
    return this.locationVersion;
  }

  public final String getVersion() {
    return this.version;
  }
}
