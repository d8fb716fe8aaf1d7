/*
 * Feeds device locations into a SessionManager as LocationEvent objects. The constructor reads the
 * last known GPS and network fixes once and publishes at most one of them, and onLocationChanged
 * publishes each later update the same way. The other LocationListener callbacks only advance
 * stateA and stateB, static counters shared by every instance that carry no location data.
 */
package com.solretix.widget;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class LocationUpdateListener
  implements LocationListener
{
  private static int stateA = 0;
  private static int stateB = 1;
  private final SessionManager sessionManager;
  
  // Publishes the last known GPS fix if it is newer than the network fix,
  // otherwise the network fix when there is one.
  public LocationUpdateListener(SessionManager paramSessionManager, Context paramContext)
  {
    sessionManager = paramSessionManager;
    // Without location permission, getLastKnownLocation throws SecurityException; a provider with
    // no fix returns null.
    LocationManager localLocationManager = (LocationManager)paramContext.getSystemService("location");
    int i = stateB;
    int j = (i ^ 0x37 | i & 0x37) << 1;
    int k = -(~i & 0x37 | i & ~0x37);
    int m = (j & k) + (k | j);
    stateA = m % 128;
    Location gpsLocation;
    Location networkLocation;
    long gpsTime;
    // Both branches read the providers the same way; a missing GPS fix leaves gpsTime at 0, so the
    // comparison below falls through to the network fix.
    readGps:
    {
      if (m % 2 != 0)
      {
        gpsLocation = localLocationManager.getLastKnownLocation("gps");
        networkLocation = localLocationManager.getLastKnownLocation("network");
        if (gpsLocation == null)
        {
          gpsTime = 0L;
          break readGps;
        }
      }
      else
      {
        gpsLocation = localLocationManager.getLastKnownLocation("gps");
        networkLocation = localLocationManager.getLastKnownLocation("network");
        if (gpsLocation == null)
        {
          gpsTime = 0L;
          break readGps;
        }
      }
      i = stateB;
      j = i & ~0x3 | ~i & 0x3;
      k = (i & 0x3) << 1;
      stateA = ((j ^ k) + ((k & j) << 1)) % 128;
      gpsTime = gpsLocation.getTime();
      i = stateB;
      j = i & 0x49;
      stateA = (((i | 0x49) & ~j) + (j << 1)) % 128;
    }
    long networkTime;
    if (networkLocation != null)
    {
      i = stateB;
      j = i & 0x5F;
      k = (i | 0x5F) & ~j;
      m = j << 1;
      int n = ((k | m) << 1) - (k ^ m);
      stateA = n % 128;
      if (n % 2 != 0)
      {
        networkLocation.getTime();
        throw null;
      }
      networkTime = networkLocation.getTime();
    }
    else
    {
      // With no network fix its time counts as 0, so any GPS fix with a positive timestamp wins.
      networkTime = 0L;
    }
    // Example: GPS time 5000 and network time 3000 give 2000 > 0, so GPS is published and the
    // method returns. Equal times, or no GPS fix, fall through to the network branch.
    if (0L < gpsTime - networkTime)
    {
      i = stateB;
      j = i & 0x69;
      k = -(-(i ^ 0x69 | j));
      stateA = ((j ^ k) + ((j & k) << 1)) % 128;
      if (gpsLocation != null)
      {
        m = ((i | 0x55) << 1) - (i ^ 0x55);
        stateA = m % 128;
        if (m % 2 != 0)
        {
          publishLocation(gpsLocation);
          throw null;
        }
        publishLocation(gpsLocation);
        i = stateA;
        j = i & 0x51;
        k = j + (i ^ 0x51 | j);
        stateB = k % 128;
        if (k % 2 == 0) {
          throw null;
        }
        return;
      }
    }
    // Reached when GPS is not newer; if both fixes are null, nothing is published.
    if (networkLocation != null)
    {
      i = stateA;
      j = i ^ 0x2F;
      k = (i & 0x2F) << 1;
      stateB = ((j & k) + (k | j)) % 128;
      publishLocation(networkLocation);
      i = stateB;
      stateA = ((i & ~0x5F | ~i & 0x5F) - (~-(-((i & 0x5F) << 1))) - 1) % 128;
    }
    i = stateB;
    j = (i & 0xB) - ~(i | 0xB) - 1;
    stateA = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
  }
  
  private void publishLocation(Location paramLocation)
  {
    LocationEvent localLocationEvent = new LocationEvent(paramLocation);
    sessionManager.updateLocation(localLocationEvent);
    // stateA becomes stateB + 83 modulo 128, for example 84 when stateB is 1.
    stateA = (stateB + 83) % 128;
  }
  
  @Override
  public final void onLocationChanged(Location paramLocation)
  {
    // Every update is forwarded unfiltered, with no newer-fix comparison like the one in the
    // constructor.
    LocationEvent localLocationEvent = new LocationEvent(paramLocation);
    sessionManager.updateLocation(localLocationEvent);
    int i = stateB;
    int j = i & 0x2F;
    stateA = (j + (i ^ 0x2F | j)) % 128;
  }
  
  @Override
  public final void onProviderDisabled(String paramString)
  {
    // Only the counter moves: stateA becomes stateB + 75, for example 76 when stateB is 1.
    stateA = (stateB + 75) % 128;
  }
  
  @Override
  public final void onProviderEnabled(String paramString)
  {
    stateB = (stateA + 71) % 128;
  }
  
  @Override
  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
  {
    int i = stateB;
    int j = (i & 0x29) + (i | 0x29);
    stateA = j % 128;
    if (j % 2 != 0) {
      int trap = 19 / 0;
    }
  }
}
