package it.subito.adin.impl.informative

import app.injection.AppComponentImpl
import listeners.AdInNavigation
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The insertion's informative page: the router's intent for the more-photos page opens InformativeActivity
 * injected, its blocks' texts resolved from their resources; the create button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class InformativeActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun showsTheBlocksAndClosesOnCreate() {
        val intent = AppComponentImpl.fragmentManagerHelperProvider(app.component)
            .createInformativeIntent(AdInNavigation.InformativeFlowType.MORE_PHOTOS)
        val activity = Robolectric.buildActivity(InformativeActivity::class.java, intent).setup().visible().get()

        waitUntil { "Choose a service point" in activity.composeTexts() }
        waitUntil { activity.composeClick("Create your ad") }
        waitUntil { activity.isFinishing }
    }
}
