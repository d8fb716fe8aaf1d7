/*
 * Runs the payout user form screen as an MVI view. Field edits, clicks and picked dates become
 * PayoutUserFormViewIntent values that go into the MviViewModel2, and MviBinder links this view to
 * the injected payoutMethodsModel. States reach renderViewState through viewStateObserver, and
 * one-shot CategorySelectionModel side effects reach handleSideEffect through sideEffectObserver.
 * renderViewState sets the loading dialog, header texts, the personal or company fields, margins
 * and which fields are enabled. handleSideEffect marks field errors, opens the town and date
 * pickers, fills fields, navigates, shows a snackbar or stores the saved user in back-stack saved
 * state.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import app.event.OneShotValue
import payment.form.FieldName
import injection.FragmentInjector
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.townbottomsheet.impl.TownBottomSheetFactory
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirth
import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirthPickerDialogFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentPayoutUserFormBinding
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import cactus.tokens.toSpacings
import app.ui3.dismissLoadingDialog
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import app.ui3.showLoadingDialog
import it.subito.common.ui.viewBinding
import kotlin.reflect.KProperty

/**
 * Implements the date picker's OnDateSelectedListener so that a picked date becomes an intent, and
 * MviView2 so that the binder can read viewIntentLiveData and use the two observers declared
 * below.
 */
internal class PayoutUserFormFragment :
    Fragment(R.layout.fragment_payout_user_form),
    DateOfBirthPickerDialogFragment.OnDateSelectedListener,
    MviView2<
        PayoutUserFormViewState,
        CategorySelectionModel,
        PayoutUserFormViewIntent
        > {

    // Injection happens at the start of onAttach, so none of these lateinit fields may be read
    // before the fragment is attached.
    @Inject lateinit var townBottomSheet: TownBottomSheetFactory

    // Passed to MviBinder.bind with this fragment and viewLifecycleOwner in onViewCreated.
    @Inject lateinit var payoutMethodsModel: PayoutUserFormView

    // Builds the short snackbar for DisplaySnackBarError, anchored on the binding root.
    @Inject lateinit var snackBarProxy: SnackbarFactory

    // Holds the intent stream for this view: dispatchViewIntent forwards into it and
    // viewIntentLiveData exposes it.
    private val viewModel = MviViewModel2<
        PayoutUserFormViewState,
        CategorySelectionModel,
        PayoutUserFormViewIntent
        >()

    // entryPoint picks the back-control styling and is forwarded as it is to the bank account and
    // PayPal destinations; mode picks the button label and the next destination.
    private val args by navArgs<PayoutUserFormFragmentArgs>()
    // Binds the layout given to the Fragment constructor, so it only has views after the view is
    // created, which is when both observers touch it.
    private val binding by viewBinding(FragmentPayoutUserFormBinding::bind)
    // Built once, at construction, from method references, so every read returns the same observer
    // instance.
    override val viewStateObserver: Observer<PayoutUserFormViewState> =
        Observer(::renderViewState)
    override val sideEffectObserver: Observer<OneShotValue<CategorySelectionModel>> =
        Observer(::handleSideEffect)
    internal val townSelectedCallback = TownSelectedCallback(this)

    // Every intent, whether from the listeners, the text watchers or the date picker, goes through
    // here into the view model.
    override fun dispatchViewIntent(viewIntent: PayoutUserFormViewIntent) {
        viewModel.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData
        get() = viewModel.viewIntentLiveData

    /** The intents of the form's Java listeners and text watchers. */
    fun dispatchIntent(viewIntent: PayoutUserFormViewIntent) = dispatchViewIntent(viewIntent)

    // Only dispatches the chosen date; phoneField shows it once a ShowSelectedDate side effect
    // arrives.
    override fun onDateSelected(selectedDate: DateOfBirth) {
        dispatchViewIntent(
            PayoutUserFormViewIntent.OnNewDateSelected(
                selectedDate = selectedDate
            )
        )
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the injected fields are set before any later lifecycle
        // step can use them.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // With recursive set to false, the callbacks watch only direct children of
        // childFragmentManager, such as the date picker and town sheet shown through it, and not
        // their own children.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            PayoutUserFormLifecycleCallbacks(this),
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner instead of the fragment, which matches the lifetime of the views
        // that the observers write to.
        MviBinder.bind(this, payoutMethodsModel, viewLifecycleOwner)

        val headerBinding = binding.headerBinding
        binding.toolbar.setTitle(R.string.payout_user_method_title)

        // The messaging entry point shows the extra back button with a close icon; every other
        // entry point hides it and uses a left arrow.
        when (args.entryPoint) {
            KYCPayoutEntryPoint.MESSAGING -> {
                binding.sellerPayoutAccountBackButton.show(false)
                binding.toolbar.setNavigationIcon(R.drawable.close_crossed)
            }
            else -> {
                binding.sellerPayoutAccountBackButton.hide(false)
                binding.toolbar.setNavigationIcon(R.drawable.cactus_ic_arrow_left)
            }
        }

        with(headerBinding) {
            // The date of birth flow is wired to phoneField, while townPicker gets both a click
            // listener and a text watcher.
            phoneField.setOnClickListener(DateOfBirthClickListener(this@PayoutUserFormFragment))
            townPicker.setOnClickListener(TownFieldClickListener(this@PayoutUserFormFragment))
            townPicker.addTextChangedListener(TownTextWatcher(this@PayoutUserFormFragment))
            province.addTextChangedListener(ProvinceTextWatcher(this@PayoutUserFormFragment))
            name.addTextChangedListener(NameTextWatcher(this@PayoutUserFormFragment))
            surname.addTextChangedListener(SurnameTextWatcher(this@PayoutUserFormFragment))
            address.addTextChangedListener(AddressTextWatcher(this@PayoutUserFormFragment))
            postalCode.addTextChangedListener(PostalCodeTextWatcher(this@PayoutUserFormFragment))
            companyName.addTextChangedListener(CompanyNameTextWatcher(this@PayoutUserFormFragment))
        }

        binding.secondaryButton.setOnClickListener(NextActionButtonClickListener(this))
        binding.sellerPayoutAccountBackButton.setOnClickListener(BackButtonClickListener(this))
        binding.toolbar.setNavigationOnClickListener(BackToolbarButtonClickListener(this))
        binding.secondaryButton.apply {
            // The when is exhaustive over mode: BankAccount and PayPal show the next label, and
            // any Edit shows the save label.
            text = when (args.mode) {
                PayoutUserFormMode.BankAccount, PayoutUserFormMode.PayPal ->
                    getString(R.string.payout_user_method_next_button)
                is PayoutUserFormMode.Edit ->
                    getString(R.string.payout_user_method_edit_save_button)
            }
        }
    }

    private fun renderViewState(viewState: PayoutUserFormViewState) {
        // A loading dialog is created only when no DialogFragment is found under
        // LOADING_DIALOG_TAG in childFragmentManager, so a run of states with isSaving true does
        // not add one dialog per render.
        if (viewState.isSaving) {
            val loadingDialog =
                childFragmentManager.findFragmentByTag("LOADING_DIALOG_TAG") as? DialogFragment
            if (loadingDialog == null) {
                showLoadingDialog(
                    LoadingDialog().apply {
                        arguments = bundleOf("KEY_MESSAGE" to null)
                    }
                )
            }
        } else {
            // Any state with isSaving false calls dismissLoadingDialog, including when no dialog
            // is showing.
            dismissLoadingDialog()
        }
        // The error layout root is shown exactly when isLoading is true.
        binding.errorLayout.root.setVisibleOrGone(viewState.isLoading, true)

        val isCompany = viewState.userInfo is UserInfo2.BusinessUserInfo
        val hasTitle = viewState.titleRes != null
        val hasDescription = viewState.descriptionRes != null
        val hasNotification = viewState.errorMessageId != null
        // The header counts as present if any one of title, description or notification is set,
        // and this decides the top margin of the first form field below it.
        val hasHeader = hasTitle || hasDescription || hasNotification

        with(binding.headerBinding) {
            viewState.titleRes?.let { titleView.setText(it) }
            titleView.setVisibleOrGone(hasTitle, false)

            // The description gets a large top margin only when a title sits above it; without a
            // title its margin is not changed here.
            if (hasDescription) {
                viewState.descriptionRes?.let { descriptionView.setText(it) }
                if (hasTitle) {
                    descriptionView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = descriptionView.resources.toSpacings.large
                    }
                }
            }
            descriptionView.setVisibleOrGone(hasDescription, false)

            // The notification gets a medium top margin only when a title or description sits
            // above it.
            if (hasNotification) {
                viewState.errorMessageId?.let { notificationView.setTitleRes(it) }
                if (hasTitle || hasDescription) {
                    notificationView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = notificationView.resources.toSpacings.medium
                    }
                }
            }
            notificationView.setVisibleOrGone(hasNotification, false)

            // Personal fields are shown only for non-company users
            nameLabel.setVisibleOrGone(!isCompany, false)
            // For example, a private user with a header gets extraLarge, a private user with no
            // header gets 0, and a company user gets small even though nameLabel is then gone.
            nameLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = if (!isCompany) {
                    if (hasHeader) nameLabel.resources.toSpacings.extraLarge else 0
                } else {
                    nameLabel.resources.toSpacings.small
                }
            }
            surnameLabel.setVisibleOrGone(!isCompany, false)
            dateOfBirthLabel.setVisibleOrGone(!isCompany, false)

            companyNameLabel.setVisibleOrGone(isCompany, false)
            // Only a company user with a header gets extraLarge; every other case sets 0.
            companyNameLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = if (isCompany && hasHeader) {
                    companyNameLabel.resources.toSpacings.extraLarge
                } else {
                    0
                }
            }

            // The same address field is kept for both user types, and only its label text changes.
            addressLabel.labelView.text = getString(
                if (isCompany) {
                    R.string.payout_user_form_company_address_label
                } else {
                    R.string.payout_user_form_address_label
                }
            )
        }

        // The whole form stays gone until isContentLoaded is true, whatever the header state.
        binding.userCreationForm.setVisibleOrGone(viewState.isContentLoaded, false)

        // While verification is in progress, every input and the secondary button are disabled;
        // the back button and toolbar navigation stay active.
        val isEditable = !viewState.isVerificationInProgress
        binding.headerBinding.name.isEnabled = isEditable
        binding.headerBinding.surname.isEnabled = isEditable
        binding.headerBinding.phoneField.isEnabled = isEditable
        binding.headerBinding.address.isEnabled = isEditable
        binding.headerBinding.townPicker.isEnabled = isEditable
        binding.headerBinding.province.isEnabled = isEditable
        binding.headerBinding.postalCode.isEnabled = isEditable
        binding.headerBinding.companyName.isEnabled = isEditable
        binding.secondaryButton.isEnabled = isEditable
    }

    private fun handleSideEffect(event: OneShotValue<CategorySelectionModel>) {
        // Returns early, with nothing changed, when getContentIfNotHandled gives null.
        val value = event.getContentIfNotHandled() ?: return
        when (value) {
            is CategorySelectionModel.ShowFieldErrors -> {
                // Each error marks its label as errored and sets the error text; a field name with
                // no matching label here maps to null and its error is dropped.
                value.errors.forEach { (fieldName, error) ->
                    val field = when (fieldName) {
                        FieldName.Address -> binding.headerBinding.addressLabel
                        FieldName.City -> binding.headerBinding.townLabel
                        FieldName.Province -> binding.headerBinding.provinceLabel
                        FieldName.PostalCode -> binding.headerBinding.postalCodeLabel
                        FieldName.FirstName -> binding.headerBinding.nameLabel
                        FieldName.LastName -> binding.headerBinding.surnameLabel
                        FieldName.DateOfBirth -> binding.headerBinding.dateOfBirthLabel
                        FieldName.CompanyName -> binding.headerBinding.companyNameLabel
                        else -> null
                    }
                    field?.run {
                        isErrored = true
                        errorView.text = error
                    }
                }
            }
            CategorySelectionModel.ShowTownPicker -> {
                // Opens the town sheet on childFragmentManager with the current townPicker
                // selection preselected.
                townBottomSheet
                    .newInstance(
                        false,
                        true,
                    )
                    .showWithPreselection(
                        childFragmentManager,
                        binding.headerBinding.townPicker.selectedItem,
                    )
            }
            // Pops this form off the navigation back stack.
            CategorySelectionModel.NavigateBack -> findNavController().popBackStack()
            is CategorySelectionModel.NavigateToTransferMethods -> when (value.mode) {
                // Both destinations get the entry point from the arguments and isCompany from the
                // side effect; the Edit mode navigates nowhere.
                PayoutUserFormMode.BankAccount -> findNavController().navigate(
                    ToBankAccountFormDirections(args.entryPoint, value.isCompany, null)
                )
                PayoutUserFormMode.PayPal -> findNavController().navigate(
                    ToPayPalFormDirections(args.entryPoint, value.isCompany)
                )
                is PayoutUserFormMode.Edit -> Unit
            }
            is CategorySelectionModel.ShowSelectedProvince -> binding.headerBinding.province.setText(
                value.province
            )
            is CategorySelectionModel.ShowSelectedDate -> binding.headerBinding.phoneField.setText(
                value.date
            )
            is CategorySelectionModel.ShowDatePicker ->
                DateOfBirthPickerDialogFragment().apply {
                    // Passes the previous date as a Parcelable and the latest allowed date in
                    // milliseconds.
                    arguments = Bundle().apply {
                        putParcelable("previous_selected_date", value.preselectedDate)
                        putLong("max_acceptable_date", value.maxAcceptableDateInMillis)
                    }
                }
                    .show(
                        childFragmentManager,
                        DateOfBirthPickerDialogFragment.toString()
                    )
            is CategorySelectionModel.PopulateFields.PopulatePrivateFields ->
                with(binding.headerBinding) {
                    // Calling setText on these views fires the text watchers added in
                    // onViewCreated, so filling the form can dispatch intents of its own.
                    name.setText(value.firstName)
                    surname.setText(value.lastName)
                    address.setText(value.address)
                    townPicker.selectedItem = value.city
                    province.setText(value.province)
                    postalCode.setText(value.postalCode)
                    phoneField.setText(value.dateOfBirth)
                }
            is CategorySelectionModel.PopulateFields.PopulateBusinessFields -> with(binding.headerBinding) {
                // Business users get no name, surname or date of birth; only address, town,
                // province, postal code and company name are filled.
                address.setText(value.address)
                townPicker.selectedItem = value.city
                province.setText(value.province)
                postalCode.setText(value.postalCode)
                companyName.setText(value.companyName)
            }
            is CategorySelectionModel.ShowSelectedTown -> binding.headerBinding.townPicker.selectedItem =
                value.town
            is CategorySelectionModel.DisplaySnackBarError -> {
                // The message comes from the string resource id in the side effect and shows for
                // Snackbar.LENGTH_SHORT.
                snackBarProxy.makeSnackbar(
                    view = binding.root,
                    resId = value.errorStringResId,
                    duration = Snackbar.LENGTH_SHORT,
                ).show()
            }
            is CategorySelectionModel.OnPayoutUserUpdated -> {
                // Hands the saved user back to the destinations that display it
                val destinationIds = listOf(
                    R.id.payoutMethodsFragment,
                    R.id.sellerPayoutAccountFragment,
                )
                // Every back-stack entry whose destination is one of the two ids gets the user
                // under the payout_user key, so both screens get it when both are stacked; other
                // entries are left alone.
                findNavController().currentBackStack.value.forEach { entry ->
                    if (entry.destination.id in destinationIds) {
                        entry.savedStateHandle["payout_user"] = value.payoutUser
                    }
                }
            }
        }
    }

    // The array holds the args property first and the binding property second, and that order sets
    // the index for each one.
    companion object {
        /** The fragment's delegated properties, which its Java listeners read. */
        @JvmField
        internal val delegatedProperties = arrayOf<KProperty<Any>>(PayoutUserFormFragment::args, PayoutUserFormFragment::binding)
    }
}
