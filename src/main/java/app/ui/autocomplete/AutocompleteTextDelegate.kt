/*
 * Exposes one text watcher as a read-only AutocompleteModel property and ties its registration to
 * a bottom sheet's lifecycle. The delegate observes the lifecycle from construction, attaches the
 * watcher to the sheet's autocomplete edit text on start and detaches it on stop.
 */
package app.ui.autocomplete

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import callbacks.ViewDispatchAction
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AutocompleteTextDelegate(
    lifecycleOwner: AutocompleteTownBottomSheet,
    private val editTextProvider: ViewDispatchAction,
    textWatcherProvider: AdAdvertiserPrivateBottomDependencies
) : ReadOnlyProperty<Any, AutocompleteModel>, LifecycleObserver {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private val textWatcher = BetterTextWatcher()

    override fun getValue(thisRef: Any, property: KProperty<*>): AutocompleteModel {
        return textWatcher
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The target must be an AutocompleteTownBottomSheet or the cast throws; when no edit text
        // is found, nothing is attached.
        AutocompleteTownBottomSheet.getAutocompleteEditText(editTextProvider.target as AutocompleteTownBottomSheet)
            ?.addTextChangedListener(textWatcher.asTextWatcher())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Detaching works only if asTextWatcher returns the same listener instance that onStart
        // added.
        AutocompleteTownBottomSheet.getAutocompleteEditText(editTextProvider.target as AutocompleteTownBottomSheet)
            ?.removeTextChangedListener(textWatcher.asTextWatcher())
    }
}
