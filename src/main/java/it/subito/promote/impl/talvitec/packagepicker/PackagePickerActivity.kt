/*
 * Hosts the package picker screen. It injects its model, draws the Compose content inside the
 * corporate theme, then binds itself to that model through MviBinder. User actions go through
 * dispatchViewIntent to the local presenter. A system back press is turned into a ClickBack intent
 * instead of the default back handling.
 */
package it.subito.promote.impl.talvitec.packagepicker

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.Observer
import app.event.OneShotValue
import javax.inject.Inject
import logging2.AndroidInjection
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.promote.packagepicker.ModelObserver
import app.promote.packagepicker.PackagePickerViewContract
import app.promote.packagepicker.PackagePickerViewState
import app.ui.theme.CorporateTheme

internal class PackagePickerActivity : AppCompatActivity(),
    MviView2<PackagePickerViewState, PackagePickerEffect, PackagePickerViewIntent> {

    /**
     * Enabled from creation, so every back press becomes a ClickBack intent and leaves closing to
     * the model.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(PackagePickerViewIntent.ClickBack)
        }
    }
    private val presenter = MviViewModel2<PackagePickerViewState, PackagePickerEffect, PackagePickerViewIntent>()
    @Suppress("UNCHECKED_CAST")
    private val stateObserver = ModelObserver(this, 0) as Observer<OneShotValue<PackagePickerEffect>>

    override val viewIntentLiveData get() = presenter.viewIntentLiveData
    override val sideEffectObserver get() = stateObserver
    override val viewStateObserver get() = presenter.viewStateObserver

    @Inject
    lateinit var model: PackagePickerViewContract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so model is set before the binding at the end of
        // this method reads it.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this@PackagePickerActivity, backPressedCallback)

        setContent {
            CorporateTheme {
                PackagePickerContent(this@PackagePickerActivity).invoke(currentComposer, 0)
            }
        }

        // Binding comes last, after the content is set and the back callback is registered.
        MviBinder.bind(this, model, this)
    }

    override fun dispatchViewIntent(viewIntent: PackagePickerViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }
}
