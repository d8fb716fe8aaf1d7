/*
 * Exposes the screen size, a density bucket and the low-RAM flag for a Context. Each value is read
 * on first access and then cached, so later display or configuration changes are not reflected.
 * Equality and hashing depend only on the wrapped Context.
 */
package it.subito.device.impl

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat
import app.display.ScreenDensity

internal class DeviceInfoImpl(private val context: Context) {

    val screenHeight: Int by lazy { context.resources.displayMetrics.heightPixels }

    val screenWidth: Int by lazy { context.resources.displayMetrics.widthPixels }

    val isLowRamDevice: Boolean by lazy {
        // A missing ActivityManager counts as not low-RAM.
        activityManager?.isLowRamDevice ?: false
    }

    private val activityManager by lazy {
        ContextCompat.getSystemService(context, ActivityManager::class.java)
    }

    /**
     * Maps the scale factor to the first bucket whose upper bound it does not exceed. For example,
     * 2.625 passes 1.0, 1.5 and 2.0 and becomes DENSITY_XXHDPI, while anything above 3.0 becomes
     * DENSITY_XXXHDPI.
     */
    val density: ScreenDensity by lazy {
        val screenDensity = context.resources.displayMetrics.density
        when {
            screenDensity <= 1.0F -> ScreenDensity.DENSITY_MDPI
            screenDensity <= 1.5F -> ScreenDensity.DENSITY_HDPI
            screenDensity <= 2.0F -> ScreenDensity.DENSITY_XHDPI
            screenDensity <= 3.0F -> ScreenDensity.DENSITY_XXHDPI
            else -> ScreenDensity.DENSITY_XXXHDPI
        }
    }

    override fun toString() = """
        Screen Density: $density
        Screen Height: $screenHeight px
        Screen Width: $screenWidth px
        Is low RAM device: $isLowRamDevice
    """.trimIndent()

    /**
     * Two instances are equal when their contexts are equal, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DeviceInfoImpl -> false
        context != other.context -> false
        else -> true
    }

    override fun hashCode(): Int = context.hashCode()
}
