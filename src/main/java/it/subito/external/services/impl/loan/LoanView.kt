/*
 * Lays out a loan offer box for an ad: the user edits an amount shown with a euro suffix, picks an
 * installment count through the injected picker, and confirms. bindAd fills the description and,
 * for prices in range, the amount. It then wires the confirm button to send tracking events and
 * build a link from the current amount and count. The picker calls back through
 * onInstallmentsNumberPicked and onInstallmentsNumberReset, which write the count shown in
 * installmentsTextView.
 */
package it.subito.external.services.impl.loan

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import it.subito.ad.api.ads.Ad
import it.subito.ad.api.ads.ListingAd
import it.subito.external.services.api.AdChecker
import it.subito.external.services.api.ConfirmClickEvent
import it.subito.external.services.api.ListingAdConfirmClickEvent
import it.subito.external.services.impl.ExternalServiceEvent
import it.subito.external.services.impl.ExternalServiceView
import it.subito.external.services.impl.R
import app.tracking.event.Tracker2
import kotlinx.android.synthetic.main.loan_external_service_view.view.*

class LoanView : ExternalServiceView, LoanInstallmentsListener {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.loan_external_service_view, this)
        setBackgroundResource(R.drawable.box_border_background)

        val paddingValue = resources.getDimensionPixelSize(R.dimen.spacing_lg)

        setPadding(
            paddingValue,
            paddingValue,
            paddingValue,
            paddingValue
        )

        // Letting the container take focus gives the amount field somewhere to hand focus to when
        // clearFocus runs after the Done action.
        isFocusable = true
        isFocusableInTouchMode = true


        // Gaining focus strips the suffix for editing, so "5000 €" becomes "5000"; losing focus
        // adds it back.
        amountEditText.setOnFocusChangeListener { v, hasFocus ->
            amountEditText.setAmountText(amountEditText.text?.toString())
        }

        amountEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                this@LoanView.clearFocus()
                inputManager.hideSoftInputFromWindow(amountEditText.windowToken, 0)
            }
            // Returning false leaves the editor action to the default handling as well.
            false
        }

        installmentsTextView.setOnClickListener {
            installmentsPicker.pickInstallmentsNumber()
        }
    }

    // Both lateinit fields must be set before the user taps the installments field or the confirm
    // button, or access throws UninitializedPropertyAccessException.
    internal lateinit var tracker: Tracker2

    internal lateinit var installmentsPicker: LoanInstallmentsPicker

    private val inputManager by lazy {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun bindAd(ad: Ad) {

        descriptionTextView.text = context.getString(R.string.loan_description).format(ad.title)

        // A missing price throws IllegalArgumentException with this message.
        val price = requireNotNull(AdChecker.getPrice(ad)) { "The price shouldn't be null." }

        // The amount is only pre-filled when the price is within the loan range
        if (price in 2750..30000) {
            amountEditText.setAmountText(price.toString())
        }

        confirmButton.setOnClickListener {

            tracker.track(ExternalServiceEvent.ConfirmClick(ad))
            if (AdChecker.isTrackable(ad)) {
                tracker.track(ConfirmClickEvent)
                (ad as? ListingAd)?.let {
                    tracker.track(ListingAdConfirmClickEvent(it))
                }
            }

            // An empty or non-numeric amount or count is sent as 0.
            val url = generateUrl(
                amountEditText.getAmountText() ?: 0,
                installmentsTextView.getInstallmentsText() ?: 0
            )

            trackUrl(url)
        }
    }

    // The amount fills the first %s placeholder and the count the second, so 5000 and 60 give
    // aff_sub=5000 and aff_sub2=60.
    private fun generateUrl(price: Int, installments: Int): String =
        AGOS_URL.format(
            price,
            installments
        )

    override fun onInstallmentsNumberPicked(number: Int) {
        installmentsTextView.text = number.toString()
    }

    override fun onInstallmentsNumberReset() {
        installmentsTextView.text = null
    }

    // Cases are checked in order: blank input clears the field, a focused field shows the bare
    // number, and otherwise the suffix is appended once.
    private fun EditText.setAmountText(str: String?) {
        this.setText(
            when {
                str.isNullOrBlank() -> null
                this.hasFocus() ->
                    str.removeSuffix(EUR_TEXT_SUFFIX)
                !str.endsWith(EUR_TEXT_SUFFIX) ->
                    "$str$EUR_TEXT_SUFFIX"
                else -> str
            }
        )
    }

    private fun EditText.getAmountText(): Int? {
        return this.text.removeSuffix(EUR_TEXT_SUFFIX).toString().toIntOrNull()
    }

    private fun TextView.getInstallmentsText(): Int? {
        return this.text.toString().toIntOrNull()
    }

    companion object {
        private const val AGOS_URL =
            "https://track.cpmktg.com/aff_c?offer_id=121&aff_id=1147&url_id=690&aff_sub=%s&aff_sub2=%s"
        private const val EUR_TEXT_SUFFIX = " €"
    }
}
