/*
 * Turns sensor readings into shake events: each event's three axis values are divided by standard
 * gravity, combined into one magnitude and compared with a threshold, and handleShake runs when
 * the magnitude is above it. Every entry point first returns early when BelveRa.intercept is true,
 * and passes any Throwable to BelveRa.report instead of letting it escape. Events are ignored
 * until setListener has stored a non-null listener, and passing null stops shake handling again.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.tasks.CategorySelectionViewModel2
import com.braintreepayments.api.L_2
import belvera.BelveRa
import kotlin.math.sqrt

class ShakeListener : SensorEventListener {
    private var listener: L_2? = null

    fun setListener(listener: L_2?) {
        if (BelveRa.intercept(this)) return
        try {
            this.listener = listener
        } catch (t: Throwable) {
            BelveRa.report(this, t)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (BelveRa.intercept(this)) return
        try {
            /* Not need to be implemented so it's empty */
        } catch (t: Throwable) {
            BelveRa.report(this, t)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (BelveRa.intercept(this)) return
        try {
            listener?.let { listener ->
                // We assume that gravity is the constant earth gravity
                val gravityX = (event.values[0] / G_FORCE_COEFFICIENT).toDouble()
                val gravityY = (event.values[1] / G_FORCE_COEFFICIENT).toDouble()
                val gravityZ = (event.values[2] / G_FORCE_COEFFICIENT).toDouble()

                // Example: values (0, 0, 25) give 25 / 9.80665 ≈ 2.55, above 2.3, so a shake is
                // handled; (0, 0, 9.8) gives about 1.0 and is ignored.
                val gForce = sqrt(gravityX * gravityX + gravityY * gravityY + gravityZ * gravityZ)

                if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                    // If either cast fails, the exception is caught below and reported, and no
                    // shake is handled for that event.
                    handleShake(listener.d as CategorySelectionViewModel2, listener.e as String)
                }
            }
        } catch (t: Throwable) {
            BelveRa.report(this, t)
        }
    }

    companion object {
        private const val G_FORCE_COEFFICIENT = 9.80665f

        // Acceleration, in multiples of earth gravity, above which a shake is detected
        private const val SHAKE_THRESHOLD_GRAVITY = 2.3
    }
}
