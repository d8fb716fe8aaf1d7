/*
 * Wires the form's views to a BillingInfoPresenter, and the presenter drives the form back through
 * the public show, set and field methods. In onViewCreated, edit, click and check listeners are
 * attached first, and then the presenter is either restored from saved state or started from the
 * arguments. The presenter's state is saved with the instance and read back on recreation, and the
 * presenter is cancelled when the view goes away. A picked town arrives through onActivityResult
 * and is passed to the presenter.
 */
package it.subito.settings.billinginfo.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.analytics.LoginIntentFactory
import app.billing.BillingInfo
import app.billing.fromBytes
import app.billing.toBytes
import app.navigation2.IntentProvider
import com.google.android.material.snackbar.Snackbar
import injection.FragmentInjector
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.search.api.TownsAutocompleteRouter
import it.subito.search.impl.TownsAutocompleteActivity
import it.subito.search.impl.TownsAutocompletePresenter
import it.subito.settings.billinginfo.api.BillingInfoEntryPoint
import search3.TownLocation

/**
 * The billing information form: a private or company profile whose fields are the views tagged with the
 * presenter's keys ("private/name", "company/vat", ...). The root animates between loading, form and retry.
 */
class BillingInfoFragment : Fragment(R.layout.fragment_billing_info), BillingInfoCallback {

    /** The host that the form closes. */
    interface CloseListener

    /**
     * Every use goes through billingPresenter below, which casts it; a presenter that is not a
     * BillingInfoPresenter throws on first use.
     */
    lateinit var presenter: BillingInfoMarker
    lateinit var snackbarProxy: SnackbarFactory
    lateinit var navigator: IntentProvider
    lateinit var loginRouter: LoginIntentFactory
    lateinit var townsAutocompleteRouter: TownsAutocompleteRouter

    private val billingPresenter get() = presenter as BillingInfoPresenter

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the fields are set before any fragment callback
        // reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (PrivateUIBillingInfo().fields.keys + CompanyUIBillingInfo().fields.keys).forEach { tag ->
            val edited = BillingInfoFunction(0, this, tag)
            // Fields of both profiles get a listener, even while one profile is hidden; a null
            // Editable is passed on as the empty string, and a tag with no view is skipped.
            field(tag)?.doAfterTextChanged { edited.invoke(it ?: "") }
        }
        // a town field opens the town picker (ActionDispatcher's case 6, run here: that merged lambda waits on unbuilt screens)
        listOf("private/town", "company/town").forEach { tag ->
            field(tag)?.apply {
                // Not focusable, so tapping does not open the keyboard, and the text cannot be
                // typed in directly.
                isFocusable = false
                setOnClickListener { billingPresenter.openTownsAutocomplete() }
            }
        }
        view.requireViewById<RadioGroup>(R.id.billing_selector).setOnCheckedChangeListener { _, checkedId ->
            // a choice switches the form only away from the other type
            when (checkedId) {
                R.id.billing_selector_private_choice -> billingPresenter.restoreCompanyState()
                R.id.billing_selector_company_choice -> billingPresenter.restorePrivateState()
            }
        }
        view.requireViewById<CheckBox>(R.id.billing_invoice).setOnCheckedChangeListener { _, checked ->
            billingPresenter.setPrivateNameSelected(checked)
        }
        view.requireViewById<View>(R.id.billing_invoice_switch).setOnClickListener { billingPresenter.switchElectronicInvoiceType() }
        view.requireViewById<View>(R.id.billing_retry).setOnClickListener { billingPresenter.onRetry() }
        view.requireViewById<View>(R.id.billing_save).setOnClickListener { billingPresenter.save() }

        // With no arguments, an empty bundle makes both lookups below yield null.
        val arguments = arguments ?: Bundle()
        val entryPoint = BundleCompat.getParcelable(arguments, "key_entry_point", BillingInfoEntryPoint::class.java)
        val restored = savedInstanceState?.let {
            BundleCompat.getParcelable(it, KEY_STATE, BillingInfoContract.State::class.java)
        }
        // Saved state takes priority over the arguments, so recreation keeps the user's edits
        // instead of starting again from the passed info.
        if (restored != null) {
            billingPresenter.restore(restored, entryPoint)
        } else {
            // The bytes are those that BillingInfoRouterImpl puts under this key; if they are
            // absent, the presenter starts with null.
            billingPresenter.start(arguments.getByteArray("key_billing_info")?.fromBytes(), entryPoint)
        }
    }

    /** The town picked (its province's short name with it) or, where the lookup failed, the text typed. */
    @Deprecated("The town picker's router starts it for this fragment's result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, cancelled results and results without data are ignored.
        if (requestCode != TownsAutocompleteActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return
        // Because the cast is safe, a missing extra or one of another type falls back to the typed
        // town text, with no province.
        val location = data.getSerializableExtra(TownsAutocompletePresenter.RESULT_LOCATION) as? TownLocation
        if (location != null) {
            billingPresenter.onTownChanged(location.town.displayValue, location.province.shortDisplayValue)
        } else {
            data.getStringExtra(TownsAutocompletePresenter.RESULT_TOWN)?.let { billingPresenter.onTownChanged(it, null) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onViewCreated.
        outState.putParcelable(KEY_STATE, billingPresenter.state)
    }

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView, while the view still exists.
        billingPresenter.cancel()
        super.onDestroyView()
    }

    /**
     * Searches the whole view tree by tag; returns null before the view is created or after it is
     * destroyed.
     */
    private fun field(tag: String): EditText? = view?.findViewWithTag(tag)

    /**
     * The root must be a ViewAnimator, whose children are 0 loading, 1 the form and 2 retry.
     */
    private fun show(child: Int) {
        (requireView() as ViewAnimator).displayedChild = child
    }

    private fun setVisible(id: Int, visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden sections take up no space.
        requireView().requireViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun snackbar(text: Int) = snackbarProxy.makeSnackbar(requireView(), text, Snackbar.LENGTH_LONG).show()

    fun showLoading() = show(0)

    fun hideLoading() = show(1)

    fun showRetry() = show(2)

    fun checkPrivateUserType() = requireView().requireViewById<RadioGroup>(R.id.billing_selector).check(R.id.billing_selector_private_choice)

    fun checkCompanyUserType() = requireView().requireViewById<RadioGroup>(R.id.billing_selector).check(R.id.billing_selector_company_choice)

    fun showPrivateFields() {
        setVisible(R.id.billing_private_fields, true)
        setVisible(R.id.billing_company_fields, false)
    }

    fun showCompanyFields() {
        setVisible(R.id.billing_private_fields, false)
        setVisible(R.id.billing_company_fields, true)
    }

    fun setPrivateFieldsVisible(visible: Boolean) {
        // Setting isChecked calls the checkbox listener only when the value changes, and that
        // listener reports the new value back to setPrivateNameSelected.
        requireView().requireViewById<CheckBox>(R.id.billing_invoice).isChecked = visible
        setVisible(R.id.billing_private_invoice_fields, visible)
    }

    fun setInvoiceDisabledInfoVisible(visible: Boolean) = setVisible(R.id.billing_invoice_disabled_info, visible)

    fun setInvoicePecVisible(visible: Boolean) {
        field("company/pec")?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setInvoiceSdiVisible(visible: Boolean) {
        field("company/sdi")?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The switch offers the SDI code (the PEC address is shown). */
    fun setInvoiceSdiLabel() = requireView().requireViewById<TextView>(R.id.billing_invoice_switch).setText(R.string.billing_info_use_sdi)

    /** The switch offers the PEC address (the SDI code is shown). */
    fun setInvoicePecLabel() = requireView().requireViewById<TextView>(R.id.billing_invoice_switch).setText(R.string.billing_info_use_pec)

    fun setFieldText(tag: String, value: String) {
        val field = field(tag) ?: return
        // Setting text always notifies the field's text listener, so the text is set only when it
        // differs, and the presenter is not handed back a value it already has.
        if (field.text.toString() != value) field.setText(value)
    }

    fun focusField(fieldTag: String) {
        field(fieldTag)?.requestFocus()
    }

    fun refreshFieldLayout(tag: String) {
        field(tag)?.requestLayout()
    }

    fun showFieldError(errorRes: Int, field: String) {
        field(field)?.error = getString(errorRes)
    }

    /**
     * Focuses the field highest in the window, for example the one at y 120 over the one at y 300;
     * if none of the tags has a view, nothing happens.
     */
    fun scrollToTopmostField(fields: List<String>) {
        fields.mapNotNull { field(it) }
            .minByOrNull { IntArray(2).also(it::getLocationInWindow)[1] }
            ?.requestFocus()
    }

    fun hideKeyboard() {
        val input = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment view's window token and no flags.
        input.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    fun showPaymentProcessInfo() = setVisible(R.id.billing_payment_process_info, true)

    fun setSaveButtonText() = requireView().requireViewById<Button>(R.id.billing_save).setText(R.string.billing_info_continue)

    fun showSuccessSnackbar() = snackbar(R.string.billing_info_saved)

    fun showErrorSnackbar() = snackbar(R.string.billing_info_connection_error)

    fun showInfoSnackbar() = snackbar(R.string.billing_info_generic_error)

    /** The form inside another flow (the data's sanitization) hands the saved data back and closes. */
    fun onBillingInfoSaved(billingInfo: BillingInfo) {
        // The saved info goes back as bytes under its own result key before the activity finishes.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("key_billing_info_result", billingInfo.toBytes()))
        close()
    }

    fun close() = requireActivity().finish()

    companion object {
        // Used in both onSaveInstanceState and onViewCreated; the two must match for a restore to
        // work.
        private const val KEY_STATE = "key_state"
    }
}
