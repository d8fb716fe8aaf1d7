/*
 * Shows a non-cancelable dialog with no title for one car brand, whose key is read from the
 * fragment arguments, and passes each user action to the presenter together with that key.
 * Dependencies are injected in onAttach. The presenter is started with the key every time the
 * dialog reaches onStart. The action button reloads the brand, openPartnerUrl forwards a partner
 * URL, and setTitle writes into the inflated title view.
 */
package it.subito.adv.impl.automotive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.config3.ConfigProvider
import databinding.CarConfiguratorBinding
import injection.FragmentInjector
import it.subito.common.ui.extensions.fragmentArgument
import javax.inject.Inject

class AutomotiveCarConfiguratorDialogFragment : DialogFragment(), AutocompleteView {

    @Inject lateinit var presenter: CarConfiguratorPresenter
    @Inject lateinit var configProvider: ConfigProvider

    /**
     * Created on first access in onCreateView and then reused, so the view returned and the views
     * setTitle writes to are the same instance.
     */
    private val binding by lazy { CarConfiguratorBinding.inflate(layoutInflater) }
    private val carBrandKey by fragmentArgument("", KEY_CAR_BRAND)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter is set before any later callback
        // casts and uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false
        return binding.root
    }

    override fun onStart() {
        // The injected presenter must be a CarConfiguratorPresenterImpl, or this cast and the ones
        // below throw.
        super.onStart()

        (presenter as CarConfiguratorPresenterImpl).start(carBrandKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            reloadCarBrand()
        }
    }

    fun openPartnerUrl(partnerUrl: String) {
        (presenter as CarConfiguratorPresenterImpl).openPartner(carBrandKey, partnerUrl)
    }

    fun reloadCarBrand() {
        (presenter as CarConfiguratorPresenterImpl).reload(carBrandKey)
    }

    fun setTitle(title: String) {
        binding.titleView.setText(title)
    }

    companion object {
        private const val KEY_CAR_BRAND = "car-brand-key"
    }
}
