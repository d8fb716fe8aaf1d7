/*
 * A hand-made view and model are bound under a lifecycle owner that the test drives itself. The
 * view records the states and side effects it receives and turns dispatched intents into one-shot
 * values. The model leaves state and effects to MviModelImpl and records the intents and onResume
 * calls that reach it. A single test checks that values flow both ways.
 */
package app.mvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MviBindingTest {

    /**
     * The test moves this registry through lifecycle events by hand.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private class View : MviView<String, String, String> {
        val states = mutableListOf<String>()
        val effects = mutableListOf<String>()
        private val intents = MutableLiveData<OneShotValue<String>>()
        override val viewIntentLiveData: LiveData<OneShotValue<String>> = intents
        override val viewStateObserver = Observer<String> { states += it }
        /**
         * Only values that consume() hands out are recorded; a null result is skipped.
         */
        override val sideEffectObserver = Observer<OneShotValue<String>> { value -> value.consume()?.let { effects += it } }
        override fun dispatchViewIntent(viewIntent: String) {
            intents.value = OneShotValue(viewIntent)
        }
    }

    /**
     * Every MviViewModel member not overridden here is delegated to the store.
     */
    private class Model(val store: MviModelImpl<String, String, String>) : MviViewModel<String, String, String> by store {
        val intents = mutableListOf<String>()
        var resumed = false
        override val viewIntentObserver = Observer<OneShotValue<String>> { value -> value.consume()?.let { intents += it } }
        override fun onResume() {
            resumed = true
        }
    }

    @Test
    fun bindingCarriesStatesEffectsIntentsAndLifecycleBetweenViewAndModel() {
        val owner = Owner()
        val view = View()
        val model = Model(MviModelImpl("initial", debugEnabled = false))
        view.bind(model, owner)

        // LiveData delivers only to active observers, so the owner is resumed before any state or
        // effect is emitted.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        model.store.setViewState("loaded")
        model.store.emitSideEffect("toast")
        view.dispatchViewIntent("retry")

        // The initial state arrives first, ahead of the state set later.
        assertEquals(listOf("initial", "loaded"), view.states)
        assertEquals(listOf("toast"), view.effects)
        assertEquals(listOf("retry"), model.intents)
        assertTrue(model.resumed)
    }
}
