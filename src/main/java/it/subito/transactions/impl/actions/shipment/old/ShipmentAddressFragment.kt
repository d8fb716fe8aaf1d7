/*
 * Runs the shipment address form screen as a passive view. Clicks, text changes and back presses
 * go to the injected presenter, and the presenter drives the screen back through the
 * ShipmentAddressView methods. When the view is created, the fragment takes a
 * ShipmentAddressContract.State, either from the saved bundle or built from the navigation
 * arguments. It passes that state to the presenter before calling start. onSaveInstanceState
 * writes the presenter's current state under KEY_STATE. Bottom sheets shown on
 * childFragmentManager get their AddressFormEvent listener when they attach, so their events reach
 * presenter.handleEvent.
 */
package it.subito.transactions.impl.actions.shipment.old

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import addressform.FormField
import bindingdelegate.viewbinding
import app.integration.ErrorContent
import injection.FragmentInjector
import it.subito.common.ui.R as UiR
import it.subito.common.ui.extensions.setGone
import it.subito.common.ui.extensions.setHidden
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentShipmentAddressBinding
import townbottomsheet.ActionEventSource
import townbottomsheet.AddressFormEvent
import it.subito.townbottomsheet.impl.TownBottomSheetFactory
import trxbottomsheet.TrxBottomSheetFactory

class ShipmentAddressFragment : Fragment(R.layout.fragment_shipment_address), ShipmentAddressView {

    lateinit var presenter: BrameLinViewModel

    lateinit var townBottomSheet: TownBottomSheetFactory

    lateinit var snackBarProxy: SnackbarProxy<Snackbar>

    lateinit var trxBottomSheetDialogFragmentFactory: TrxBottomSheetFactory

    private val binding: FragmentShipmentAddressBinding by viewbinding(FragmentShipmentAddressBinding::bind)

    private val args by navArgs<ShipmentAddressArgs>()

    /**
     * The callback is enabled from construction, so while it is registered every system back press
     * goes to the presenter instead of the default pop.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.onBackPressed()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that presenter and the factories are set before
        // any lifecycle code or child callback can read them.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // The false argument limits the callback to direct children of childFragmentManager, which
        // are the town and trx sheets this fragment shows.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                super.onFragmentAttached(fm, f, context)
                // Child sheets forward their events to the presenter while the fragment is alive
                if (f is ActionEventSource) {
                    // Bound to the fragment lifecycle, so sheet events stop reaching the presenter
                    // once the fragment is destroyed.
                    f.setEventListener(this@ShipmentAddressFragment, actionListener)
                }
            }
        }, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped in onDestroy, not onDestroyView, so it outlives view recreation
        // and only stops when the fragment itself goes away.
        presenter.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_STATE, presenter.getState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so it is removed with each view and added
        // again when a new view is created.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.toolbar.setNavigationOnClickListener { presenter.onBackClicked() }
        binding.backButton.setOnClickListener { presenter.onBackClicked() }
        binding.confirmButton.setOnClickListener { presenter.onConfirmButtonClicked() }
        // Each watcher gets the fragment instance, and every form field has its own watcher type.
        binding.form.name.addTextChangedListener(NameTextWatcher(this))
        binding.form.surname.addTextChangedListener(SurnameTextWatcher(this))
        binding.form.address.addTextChangedListener(AddressTextWatcher(this))
        binding.form.addressNumber.addTextChangedListener(AddressNumberTextWatcher(this))
        binding.form.address2.addTextChangedListener(Address2TextWatcher(this))
        binding.form.cap.addTextChangedListener(CapTextWatcher(this))
        binding.form.townPicker.setOnClickListener { presenter.onTownPickerClicked() }
        binding.form.townPicker.addTextChangedListener(TownTextWatcher(this))
        binding.form.province.addTextChangedListener(ProvinceTextWatcher(this))
        binding.form.phoneNumber.addTextChangedListener(PhoneTextWatcher(this))
        binding.form.addressLayout.setOnEndIconClickListener { presenter.onAddressPickerClicked() }
        binding.errorLayout.retryButton.setOnClickListener { presenter.onRetryClicked() }
        // The presenter is registered as a lifecycle observer of the fragment, not of the view
        // lifecycle.
        lifecycle.addObserver(presenter)

        // Restore the saved state if present, otherwise build it from the navigation arguments
        val state = when {
            savedInstanceState != null -> {
                // From API 33 the typed getParcelable is used. Older versions use the deprecated
                // untyped call with a safe cast, so a value of another type becomes null.
                val savedState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable(KEY_STATE, ShipmentAddressContract.State::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getParcelable<Parcelable>(KEY_STATE) as? ShipmentAddressContract.State
                }
                // A missing or unreadable saved state falls back to a fresh state from the
                // navigation arguments, the same as a first launch.
                savedState ?: presenter.createState(args)
            }

            else -> presenter.createState(args)
        }

        // restoreState must come before start, so that the presenter starts from the restored or
        // freshly built state.
        presenter.restoreState(state)
        presenter.start()
    }

    override fun setToolbarTitle(toolbarText: String) {
        binding.toolbar.title = toolbarText
    }

    override fun setButtonText(buttonText: String) {
        binding.confirmButton.text = buttonText
    }

    override fun setTown(town: String) {
        binding.form.townPicker.setValue(value = town)
    }

    override fun setProvince(province: String) {
        binding.form.province.setText(province)
    }

    override fun setFormBodyVisible(visible: Boolean) {
        // The loading setter below passes shouldBeInvisible = true, while this setter and the
        // other visibility setters pass false.
        binding.formBody.setVisible(shouldBeVisible = visible, shouldBeInvisible = false)
    }

    override fun setBackButtonVisible(visible: Boolean) {
        binding.backButton.setVisible(shouldBeVisible = visible, shouldBeInvisible = false)
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingLayout.root.setVisible(shouldBeVisible = visible, shouldBeInvisible = true)
    }

    override fun setContentVisible(visible: Boolean) {
        binding.contentGroup.setVisible(shouldBeVisible = visible, shouldBeInvisible = false)
    }

    override fun hideContent() {
        // This acts on the error layout root, not on the content group.
        binding.errorLayout.root.setGone(shouldBeInvisible = false)
    }

    override fun showSnackBar(stringId: Int) {
        snackBarProxy.make(
            view = binding.root,
            resId = stringId,
            duration = Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun fillForm(
        name: String,
        surname: String,
        address: String,
        addressNumber: String,
        address2: String?,
        cap: String,
        town: String,
        province: String,
        phoneNumber: String?
    ) {
        binding.form.name.setText(name)
        binding.form.surname.setText(surname)
        binding.form.address.setText(address)
        binding.form.addressNumber.setText(addressNumber)
        // address2 and phoneNumber are nullable and are passed to setText as they are.
        binding.form.address2.setText(address2)
        binding.form.cap.setText(cap)
        binding.form.townPicker.setValue(town)
        binding.form.province.setText(province)
        binding.form.phoneNumber.setText(phoneNumber)
    }

    /**
     * Errors are applied in the map's insertion order. Fields with no layout case fall into else
     * and are skipped. Layouts not in the map keep their current state, so errors from an earlier
     * call are not cleared here.
     */
    override fun showFieldErrors(errors: LinkedHashMap<FormField, String>) {
        errors.forEach { (field, message) ->
            val inputLayout: CactusFieldLayout? = when (field) {
                FormField.Name -> binding.form.nameLayout
                FormField.Surname -> binding.form.surnameLayout
                FormField.Address -> binding.form.addressLayout
                FormField.Number -> binding.form.addressNumberLayout
                FormField.Address2 -> binding.form.address2Layout
                FormField.PostCode -> binding.form.capLayout
                FormField.Town -> binding.form.townLayout
                FormField.Province -> binding.form.provinceLayout
                FormField.Phone -> binding.form.phoneLayout
                else -> null
            }

            // For example, an entry of PostCode to a message marks capLayout invalid and writes
            // the message into its errorView.
            inputLayout?.apply {
                setInvalid(invalid = true)
                errorView.text = message
            }
        }
    }

    override fun showError(errorContent: ErrorContent) {
        binding.errorLayout.run {
            // FIRST and SECOND are the only cases. Each sets the image, title and button text, and
            // then the layout is shown.
            when (errorContent) {
                ErrorContent.FIRST -> {
                    image.setImageResource(UiR.drawable.bg_cloud_question_mark)
                    title.text = getString(R.string.error_title_first_part)
                    button.text = getString(R.string.error_button_first_part)
                }

                ErrorContent.SECOND -> {
                    image.setImageResource(UiR.drawable.bg_no_connection)
                    title.text = getString(R.string.error_title_second_part)
                    button.text = getString(R.string.error_retry)
                }
            }
        }
        binding.errorLayout.root.setHidden(false)
    }

    override fun showTownBottomSheet() {
        // The current townPicker value is passed as the town to preselect. The sheet goes on
        // childFragmentManager, so the callback registered in onAttach links it to actionListener.
        townBottomSheet.create(
            showOnlySubitoTowns = false,
            showGeoLocalisationOption = true
        ).showForTown(childFragmentManager, binding.form.townPicker.value)
    }

    override fun showTrxBottomSheet() {
        // This sheet is also added to childFragmentManager, so it goes through the same attach
        // callback as the town sheet.
        trxBottomSheetDialogFragmentFactory.create(
            title = getString(R.string.buyer_protection_bottom_sheet_title),
            subtitle = getString(R.string.buyer_protection_bottom_sheet_text)
        ).show(childFragmentManager)
    }

    /**
     * This property is set at construction, before onAttach. The lambda reads presenter only when
     * an event arrives, so it does not touch the lateinit presenter before injection.
     */
    private val actionListener = { event: AddressFormEvent -> presenter.handleEvent(event) }

    companion object {

        @JvmField
        val KEY_STATE = "KEY_STATE"
    }
}
