/*
 * Gathers device facts for tracking. These are the form factor (tablet or mobile), a user agent
 * built from the tracker name, tracker version and an optional app signature, network state from
 * ConnectivityManager, display size from the default display, and Build constants. Type and user
 * agent are fixed at construction, while network and display values are queried through the
 * Context each time their getters run. Lookups that fail yield empty arrays or null rather than
 * exceptions.
 */
package com.oblera.pulse.tracker.environment;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.api.R;
import com.oblera.pulse.tracker.internal.utils.ContextUtils;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class DeviceProperties {

  @NonNull
  private final Context context;
  private final boolean isTablet;
  @NonNull
  private final String type;
  @NonNull
  private final String userAgent;

  DeviceProperties(@NonNull Context context, @NonNull TrackerProperties trackerProperties,
      @Nullable String applicationSignature, @Nullable Boolean isTablet) {
    this.context = context;
    // When the caller gives no value, the tablet flag comes from the boolean resource
    // pulse_is_tablet_environment, defaulting to false if the resource cannot be read.
    if (isTablet == null) {
      isTablet = ContextUtils
          .getBoolean(context, R.bool.pulse_is_tablet_environment, false);
    }
    this.isTablet = isTablet;
    this.type = isTablet ? "tablet" : "mobile";
    this.userAgent = createUserAgent(trackerProperties, applicationSignature);
  }

  @NonNull
  private String createUserAgent(@NonNull TrackerProperties trackerProperties,
      @Nullable String applicationSignature) {
    // Spaces in the tracker name become hyphens. Example: name "Pulse Tracker", version "1.2" and
    // signature "app:3:X" give "Pulse-Tracker/1.2 app:3:X". A null or empty signature leaves just
    // "Pulse-Tracker/1.2".
    String trackerName = trackerProperties.getName().replace(' ', '-');
    String trackerVersion = trackerProperties.getVersionName();
    String userAgent = trackerName + "/" + trackerVersion;
    if (!TextUtils.isEmpty(applicationSignature)) {
      userAgent = userAgent + " " + applicationSignature;
    }
    return userAgent;
  }

  @Nullable
  private Display getDefaultDisplay() {
    WindowManager windowManager = (WindowManager) ContextUtils
        .getSystemService(context, Context.WINDOW_SERVICE);
    // A missing window service or an exception from getDefaultDisplay both yield null, which
    // getDefaultDisplaySizePixels turns into a null size.
    if (windowManager == null) {
      return null;
    }
    try {
      return windowManager.getDefaultDisplay();
    } catch (Exception e) {
      // Don't care. Return default value
    }
    return null;
  }

  /**
   * Never returns null: a missing ConnectivityManager, a null result or an exception each produce
   * an empty array, so callers can iterate without null checks.
   */
  @NonNull
  public NetworkInfo[] getAllNetworkInfo() {
    final ConnectivityManager connectivityManager = (ConnectivityManager) ContextUtils
        .getSystemService(context, Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return new NetworkInfo[0];
    }
    try {
      final NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
      return networks != null ? networks : new NetworkInfo[0];
    } catch (Exception e) {
      // Don't care. Return default value
    }
    return new NetworkInfo[0];
  }

  @NonNull
  public NetworkInfo[] getConnectedNetworkInfo() {
    final NetworkInfo[] networks = getAllNetworkInfo();
    // An empty array from getAllNetworkInfo is returned as is, skipping the set allocation.
    if (networks.length == 0) {
      return networks;
    }

    // A HashSet collects the matches, so duplicates collapse and the result order need not match
    // the system's order. Null entries and any state other than CONNECTED, such as CONNECTING, are
    // dropped.
    Set<NetworkInfo> connectedNetworkInfo = new HashSet<>();
    for (NetworkInfo network : networks) {
      if (network != null && network.getState() == NetworkInfo.State.CONNECTED) {
        connectedNetworkInfo.add(network);
      }
    }
    // The array is sized to the set, so toArray fills it exactly with no trailing nulls.
    final NetworkInfo[] resultNetworks = new NetworkInfo[connectedNetworkInfo.size()];
    connectedNetworkInfo.toArray(resultNetworks);
    return resultNetworks;
  }

  @Nullable
  public String getDefaultDisplaySizePixels() {
    Display display = getDefaultDisplay();
    if (display == null) {
      return null;
    }
    try {
      Point size = new Point();
      display.getSize(size);
      // Example: a display of 1080 by 2340 pixels gives "1080x2340". The result is null when there
      // is no display or getSize throws.
      return size.x + "x" + size.y;
    } catch (Exception e) {
      // Don't care. Return default value
    }
    return null;
  }

  @NonNull
  public String getHardware() {
    return Build.HARDWARE;
  }

  @NonNull
  public String getManufacturer() {
    return Build.MANUFACTURER;
  }

  @NonNull
  public String getModel() {
    return Build.MODEL;
  }

  @NonNull
  public String getOsType() {
    return "Android";
  }

  /**
   * Returns OS version. On Android it's same as {@link DeviceProperties#getRelease()}
   */
  @NonNull
  public String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  @NonNull
  public String getProduct() {
    return Build.PRODUCT;
  }

  @NonNull
  public String getRelease() {
    return Build.VERSION.RELEASE;
  }

  @NonNull
  public String getSdkVersion() {
    // The integer API level is returned as a decimal string, e.g. 30 becomes "30".
    return Integer.toString(Build.VERSION.SDK_INT);
  }

  @NonNull
  public String getType() {
    // Either "tablet" or "mobile", fixed by the tablet flag at construction.
    return type;
  }

  @NonNull
  public String getUserAgent() {
    return userAgent;
  }

  public boolean isTablet() {
    return isTablet;
  }
  
}
