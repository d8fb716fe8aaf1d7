/*
 * On each search, if the toggle evaluates true and the constructor flag is set, it checks whether
 * the keyword ends with a given suffix, case-insensitively. If the device has a vibrator, it
 * records a tracking event and vibrates. The suffix is the Vibrator class's simple name plus one
 * letter. An "e" ending gives one long buzz, and an "i" ending gives a pulsed pattern.
 */
package app.easteregg

import android.content.Context
import android.os.Vibrator
import androidx.core.content.ContextCompat
import app.debug.EasterEggSearchToggle
import app.tracking.event.Tracker2
import search3.AdSearch

class EasterEggVibrator(
        private val context: Context,
        private val searchEasterEggToggle: EasterEggSearchToggle,
        private val tracker: Tracker2,
        private val enabled: Boolean,
) : SearchEasterEggListener {

    override fun onSearch(params: AdSearch) {
        if (searchEasterEggToggle.evaluate() && enabled) {
            // The service lookup can return null, so both branches check for null and for
            // hasVibrator before vibrating.
            val vibrator = ContextCompat.getSystemService(context.applicationContext, Vibrator::class.java)

            if (params.keyword.orEmpty().endsWith(Vibrator::class.simpleName + "e", true) &&
                    vibrator != null && vibrator.hasVibrator()
            ) {
                tracker.track(PrimaryException("easteregg_search_event_single_vibe"))
                // Waits 0 ms, then vibrates for 3000 ms; a repeat index of -1 plays the pattern
                // once.
                vibrator.vibrate(longArrayOf(0, 3 * 1000), -1)
            }

            if (params.keyword.orEmpty().endsWith(Vibrator::class.simpleName + "i", true) &&
                    vibrator != null && vibrator.hasVibrator()
            ) {
                tracker.track(SecondaryException("easteregg_search_event_multi_vibe"))
                // Entries alternate off and on starting with off, so this gives four 300 ms pulses
                // with 300 ms gaps and then a 3000 ms buzz, played once.
                vibrator.vibrate(
                        longArrayOf(0, 300, 300, 300, 300, 300, 300, 300, 300, 3 * 1000),
                        -1
                )
            }
        }
    }
}
