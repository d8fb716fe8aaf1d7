/*
 * Screen with a single night-mode switch. The injected model pushes view states, which render
 * applies to the switch, and user toggles go back to the model as SelectionChange intents through
 * the MviView implementation delegated to MviViewModel2.
 */
package it.subito.night.impl.settings

import logging2.AndroidInjection
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import databinding.NightSettingsBinding
import javax.inject.Inject
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.bindMvi
import nightsettings.NightSettingsModel
import nightsettings.NightSettingsViewState

class NightSettingsActivity :
    AppCompatActivity(),
    MviScreen,
    MviView<NightSettingsViewState, Any, NightSettingsIntent> by MviViewModel2<NightSettingsViewState, Any, NightSettingsIntent>() {

    @Inject
    lateinit var model: NightSettingsModel

    private val binding by lazy(LazyThreadSafetyMode.NONE) { NightSettingsBinding.inflate(layoutInflater) }

    override val viewStateObserver: Observer<NightSettingsViewState> = Observer { render(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that model is already set when bindMvi uses it.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // The binding is inflated lazily, so any state rendered during bindMvi, before
        // setContentView, still finds the views.
        bindMvi(this, model, this)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun render(state: NightSettingsViewState) {
        // Detach the listener so that applying the state does not send an intent back
        binding.nightModeSwitch.setOnCheckedChangeListener(null)
        binding.nightModeSwitch.isChecked = state.isEnabled
        // After rendering, each user toggle becomes one SelectionChange carrying the new checked
        // state.
        binding.nightModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            dispatchViewIntent(NightSettingsIntent.SelectionChange(isChecked))
        }
    }

    companion object {
        @JvmField
        val NO_VALUE = 0
    }
}
