package it.subito.night.impl.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import it.subito.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The night settings, opened through their router, follow the system until the user turns the switch off;
 * then the app is forced to day mode, and the screen opened again shows the stored choice.
 */
@RunWith(RobolectricTestRunner::class)
class NightSettingsTest {

    @Test
    fun turningTheSwitchOffForcesDayModeAndIsKept() {
        val intent = NightSettingsRouterImpl(RuntimeEnvironment.getApplication()).createIntent()
        val activity = Robolectric.buildActivity(NightSettingsActivity::class.java, intent).setup().get()
        val switch = activity.requireViewById<SwitchCompat>(R.id.night_mode_switch)
        assertTrue(switch.isChecked)

        switch.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val reopened = Robolectric.buildActivity(NightSettingsActivity::class.java, intent).setup().get()
        assertFalse(reopened.requireViewById<SwitchCompat>(R.id.night_mode_switch).isChecked)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
