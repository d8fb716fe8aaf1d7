/*
 * Resolves the application's id, version code and label, preferring the values passed in and
 * falling back to package-manager data. From these it builds two signatures once, at construction.
 * The plain signature is "id:versionCode:encodedLabel". The SDRN signature is produced from that
 * signature and the given key by ObleraUtils. Every lookup failure collapses to "noname" or -1
 * instead of throwing.
 */
package com.oblera.pulse.tracker.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.utils.ContextUtils;
import com.oblera.pulse.tracker.internal.utils.ObleraUtils;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.net.URLEncoder;

public class ApplicationProperties {

  private static final String NO_NAME = "noname";

  @NonNull
  private final String id;
  private final int versionCode;
  @NonNull
  private final String label;
  @NonNull
  private final String signature;
  @NonNull
  private final String sdrnSignature;

  ApplicationProperties(@NonNull Context context, @NonNull String key, @Nullable String id,
      @Nullable Integer versionCode, @Nullable String label) {
    // A null or empty id falls back to the package name, or to "noname" if that is also empty.
    if (TextUtils.isEmpty(id)) {
      id = getDefaultApplicationId(context);
    }
    this.id = id;

    // A null version code falls back to the installed package's versionCode, or to -1 when package
    // info cannot be read.
    if (versionCode != null) {
      this.versionCode = versionCode;
    } else {
      this.versionCode = getDefaultApplicationVersionCode(context);
    }

    if (TextUtils.isEmpty(label)) {
      label = getDefaultApplicationLabel(context);
    }
    this.label = label;

    // Example: id "com.example.app", version 42 and label "My App" give
    // "com.example.app:42:My+App", because URLEncoder turns the space into "+".
    this.signature = this.id + ":" + this.versionCode + ":" + urlEncode(this.label);
    this.sdrnSignature = ObleraUtils.formatApplicationSignature(key, signature);
  }

  @NonNull
  private static String getDefaultApplicationId(@NonNull Context context) {
    String name = ContextUtils.getPackageName(context);
    if (TextUtils.isEmpty(name)) {
      name = NO_NAME;
    }
    return name;
  }

  @NonNull
  private static String getDefaultApplicationLabel(@NonNull Context context) {
    final PackageManager packageManager = ContextUtils.getPackageManager(context);
    final ApplicationInfo appInfo = ContextUtils.getApplicationInfo(context);
    if (packageManager == null || appInfo == null) {
      return NO_NAME;
    }
    try {
      // The label is trimmed; any exception thrown during the lookup falls through to "noname".
      return packageManager.getApplicationLabel(appInfo).toString().trim();
    } catch (Exception e) {
      // Don't care. Return default value
    }
    return NO_NAME;
  }

  private static int getDefaultApplicationVersionCode(@NonNull Context context) {
    final PackageInfo info = getPackageInfo(context);
    // -1 marks an unavailable version and appears as "-1" in both the signature and
    // getVersionCode().
    return info != null ? info.versionCode : -1;
  }

  @Nullable
  private static PackageInfo getPackageInfo(@NonNull Context context) {
    final PackageManager packageManager = ContextUtils.getPackageManager(context);
    final String packageName = ContextUtils.getPackageName(context);
    if (packageManager == null || packageName == null) {
      return null;
    }
    try {
      return packageManager.getPackageInfo(packageName, 0);
    } catch (Exception e) {
      // Don't care
    }
    return null;
  }

  @NonNull
  private static String urlEncode(@NonNull String string) {
    try {
      // If encoding throws, the label part of the signature becomes "noname".
      return URLEncoder.encode(string, "UTF-8");
    } catch (Exception e) {
      // Don't care, return default value
    }
    return "noname";
  }

  @NonNull
  public String getId() {
    return id;
  }

  @NonNull
  public String getLabel() {
    return label;
  }

  @NonNull
  public String getSdrnSignature() {
    return sdrnSignature;
  }

  @NonNull
  public String getSignature() {
    return signature;
  }

  /**
   * The version is kept as an int and converted to a decimal string on each call.
   */
  @NonNull
  public String getVersionCode() {
    return Integer.toString(versionCode);
  }

}
