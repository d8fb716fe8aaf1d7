/*
 * Checks which side effect the main model sets first for a given deprecation status.
 * firstSideEffect builds MainModelFactory from three stubs: a repository that loads the given
 * status, an in-app-updates toggle whose remote provider answers true for every key, and an
 * enrollment task that does nothing. It then reads the model's pending side effect straight away.
 * A "deprecated" status must lead to the deprecation dialog with that same status, and an "ok"
 * status to the in-app update check.
 */
package it.subito.main.impl

import ad.toggles.InAppUpdatesToggle
import app.activity.EnrollmentTask
import app.data.loader.DeprecationStatus
import app.data.loader.SuspendDataProvider
import dagger.internal.Provider
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainModelUpdatePromptTest {

    private fun firstSideEffect(status: DeprecationStatus): MainAction? {
        val repository = object : SuspendDataProvider {
            override suspend fun load() = status
        }
        val updatesOn = object : BooleanRemoteToggleProvider {
            // Returns true for every key and ignores the default, so the in-app updates toggle
            // reads as on.
            override fun getBoolean(attributes: Map<String, Any>, key: ToggleKey, default: Boolean) = true
        }
        val enrollment = object : EnrollmentTask {
            override fun checkEnrollment() = Unit
        }
        val factory = MainModelFactory(
            Provider { repository },
            Provider { InAppUpdatesToggle(updatesOn, NoOpToggleProvider) },
            Provider { enrollment },
        )
        val model = factory.get() as MainView
        // Read right after construction, so the test relies on the model setting its side effect
        // before the factory returns; an empty LiveData gives null.
        return model.sideEffectLiveData.value?.consume()
    }

    @Test
    fun mainModelAsksForTheDeprecationDialogOrTheInAppUpdate() {
        val deprecated = DeprecationStatus(code = "deprecated", message = "m", url = "u")
        assertEquals(MainAction.ShowDepregateDialog(deprecated), firstSideEffect(deprecated))
        assertEquals(MainAction.CheckInAppUpdate, firstSideEffect(DeprecationStatus(code = "ok")))
    }
}
