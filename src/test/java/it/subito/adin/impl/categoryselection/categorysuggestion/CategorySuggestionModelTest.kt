/*
 * Builds the category suggestion model over a signed-in device after posting five car ads for the
 * user. Only the ad limit check is real: a use case over the device's retrofit. Trackers are
 * empty, and toggles and resources are built from no-op providers or the app context. Every side
 * effect the model posts is gathered through an observer, and pick sends one category choice and
 * pumps the main looper until a single action arrives. The checks cover a category with ads, one
 * without, and one from the rollout set.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import android.content.Context
import android.os.Looper
import ad.toggles.EnvironmentToggle
import adin.model.AcceptedRolloutCategoriesRepository
import app.event.OneShotValue
import app.model.info.NamedItem
import app.tracking.event.TrackingEvent
import app.tracking.event.Tracker2
import categories.FlatCategoryRepository
import feature.toggles.HoustonTracker
import feature.toggles.NoOpToggleProvider
import it.subito.adin.impl.threshold.IsOverCategoryAdsThresholdUseCaseImpl
import it.subito.adin.impl.threshold.ThresholdService
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renravel.BuyNowOnboardingEnabledToggle
import stubs.server.SignedInDevice

/**
 * Choosing the category of a new ad from the Insert tab's sheet: a rollout category opens the new
 * insertion at once; any other is checked against the user's ad limit on the server first, and a category
 * at its limit opens blocked.
 */
@RunWith(RobolectricTestRunner::class)
class CategorySuggestionModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)

    @After
    fun stop() = device.close()

    @Test
    fun aPickedCategoryOpensTheInsertionBlockedOnlyAtItsAdLimit() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        // Five ads titled "Car 0" to "Car 4", all sell ads in category 2.
        repeat(5) { device.postAd(userId, """{"title":"Car $it","category":"2","type":"sell"}""") }
        val model = AdInCategorySuggestionModelImpl(
            DefaultDispatcherProvider(),
            device.session,
            object : Tracker2 { override fun track(event: TrackingEvent) {} },
            object : HoustonTracker { override fun trackConversion(conversionKey: String, attributes: Map<String, Any>) {} },
            IsOverCategoryAdsThresholdUseCaseImpl(device.retrofit.create(ThresholdService::class.java)),
            EnvironmentToggle(NoOpToggleProvider),
            context.getSharedPreferences("adin", Context.MODE_PRIVATE),
            object : NamedItem {
                // The named item has an empty label and name and reports itself valid and enabled.
                override fun getLabel() = ""
                override fun getName() = ""
                override fun isValid() = true
                override fun isEnabled() = true
            },
            FlatCategoryRepository(),
            object : AcceptedRolloutCategoriesRepository { override val visibleIds = setOf("7") },
            BuyNowOnboardingEnabledToggle(NoOpToggleProvider, NoOpToggleProvider),
            AppResourcesProvider(context),
        )
        val effects = mutableListOf<CategorySuggestionAction>()
        // getContentIfNotHandled yields each event's content once, so an action is added to the
        // list at most once.
        model.sideEffectLiveData.observeForever { it.getContentIfNotHandled()?.let(effects::add) }

        fun pick(id: String, name: String): CategorySuggestionAction.OpenCalvoVia {
            // Cleared first, so single() below sees only the action caused by this pick.
            effects.clear()
            model.viewIntentObserver.onChanged(
                OneShotValue(AdInCategorySuggestionViewIntent.BottomSheetCategorySelected(id, name)),
            )
            val deadline = System.currentTimeMillis() + 10_000
            while (effects.isEmpty() && System.currentTimeMillis() < deadline) {
                // idleFor moves the looper's clock on by 50 ms and runs delayed tasks as well; the
                // sleep lets the server call on other threads progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            // Fails if no action arrived before the deadline, if more than one did, or if the
            // action is of another type.
            return effects.single() as CategorySuggestionAction.OpenCalvoVia
        }

        // five live cars: the car category is at its limit
        val cars = pick("2", "Auto")
        assertEquals("2" to "Auto", cars.categoryId to cars.categoryName)
        assertEquals(true, cars.shouldBlockOnError)
        // No ads were posted in category 4, so it is under its limit and opens unblocked.
        assertEquals(false, pick("4", "Veicoli commerciali").shouldBlockOnError)
        // a rollout category is not checked against the limit
        assertEquals(false, pick("7", "Appartamenti").shouldBlockOnError)
        // After the three picks the model's state must show no progress.
        assertEquals(false, model.viewStateSource.value!!.progressVisible)
    }
}
