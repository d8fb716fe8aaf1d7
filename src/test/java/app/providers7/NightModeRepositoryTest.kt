/*
 * A repository over fresh "settings" preferences reports checked. After setChecked(false), a new
 * repository over the same preferences reads false.
 */
package app.providers7

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NightModeRepositoryTest {

    @Test
    fun followsTheSystemUntilTheUserChoosesAndKeepsTheChoice() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
        val repository = NightModeRepository(preferences)
        assertTrue(repository.isChecked())

        repository.setChecked(false)

        // A new instance shows the choice was kept in the preferences, not in the first
        // repository's memory.
        assertFalse(NightModeRepository(preferences).isChecked())
    }
}
