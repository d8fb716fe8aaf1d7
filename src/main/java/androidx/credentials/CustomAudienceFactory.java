/*
 * Has an empty static method and returns a fresh CustomAudience.Builder. It also builds a
 * CallingAppInfo from a package name, signing info and origin, passed to the constructor in that
 * order.
 */
package androidx.credentials;

import android.adservices.customaudience.CustomAudience;
import android.content.pm.SigningInfo;
import android.service.credentials.CallingAppInfo;

public final class CustomAudienceFactory {
    public static void doNothing() {
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static CallingAppInfo newCallingAppInfo(String packageName, SigningInfo signingInfo, String origin) {
        return new CallingAppInfo(packageName, signingInfo, origin);
    }
}
