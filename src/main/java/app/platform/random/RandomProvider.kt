/*
 * Picks a Random implementation from the Android SDK level, which it reads by reflection. Level 34
 * or above, or an unreadable level, gives PlatformRandom; lower levels get the thread-local
 * fallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.platform.random

import platform.BaseRandomProvider
import random.platform.PlatformRandom

public open class RandomProvider : BaseRandomProvider() {
    public fun getRandom(): kotlin.random.Random =
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 34) PlatformRandom() else kotlin.random.FallbackThreadLocalRandom()

    // SDK_INT read by reflection, null when missing or not positive
    private object SdkVersion {
        // Any reflection failure or non-Int value becomes null.
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()
            ?.takeIf { it > 0 }
    }
}
