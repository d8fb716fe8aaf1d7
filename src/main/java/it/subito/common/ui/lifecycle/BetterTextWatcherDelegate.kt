/*
 * Exposes a BetterTextWatcher as a read-only delegated property and attaches its Android
 * TextWatcher to an EditText along the owner's lifecycle. The delegate registers itself as an
 * observer when constructed. On start it looks up the EditText and adds a listener built from the
 * watcher, and on stop it removes one. The EditText is fetched through the provider each time, and
 * a null result just skips the step.
 */
package it.subito.common.ui.lifecycle

import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import textwatcher.BetterTextWatcher
import textwatcher.BetterTextWatcherImpl

class BetterTextWatcherDelegate(
    private val owner: LifecycleOwner,
    private val editTextProvider: () -> EditText?,
    textWatcherProvider: () -> BetterTextWatcher
) : ReadOnlyProperty<Any, BetterTextWatcher>, LifecycleObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Created once per delegate, so every read of the delegated property returns this same watcher
     * instance.
     */
    private val textWatcher: BetterTextWatcher = textWatcherProvider()

    override fun getValue(thisRef: Any, property: KProperty<*>): BetterTextWatcher {
        return textWatcher
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        editTextProvider()?.addTextChangedListener(textWatcher.createTextWatcher())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        editTextProvider()?.removeTextChangedListener(textWatcher.createTextWatcher())
    }
}
