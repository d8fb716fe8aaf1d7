/*
 * Answers true when the running device's Build.MODEL string appears in the list returned by
 * getModels().
 */
package it.subito.imagepickercompose.impl.album;

import android.os.Build;

import it.subito.imagepickercompose.impl.HuaweiDeviceModels;

import kotlin.jvm.functions.Function0;

public final class DeviceModelCheck implements Function0<Boolean> {
   @Override
   public final Boolean invoke() {
      return HuaweiDeviceModels.getModels().contains(Build.MODEL);
   }
}
