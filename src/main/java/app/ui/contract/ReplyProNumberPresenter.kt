/*
 * Runs a phone-number form for a reply screen. bind copies the stored number and consent flag into
 * the view. onSubmit reads them back, checks them, saves them and closes the screen with
 * RESULT_OK, while onCancel closes it with RESULT_CANCELED. The number and consent fields are
 * overwritten by both bind and onSubmit, and getVertical depends on the ad passed to bind.
 */
package app.ui.contract

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import ads2.ListingAd
import app.providers8.UserSessionStore
import vertical.VerticalInteractor
import it.subito.zalroren.impl.replypronumber.ReplyProNumberActivity
import it.subito.vertical.api.Vertical

class ReplyProNumberPresenter(
    private val view: ReplyProNumberActivity,
    private val userInfoProvider: UserSessionStore,
    private val phoneValidator: PhoneValidator,
    private val verticalInteractor: VerticalInteractor
) : MarkerContract {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private lateinit var number: String
    private var isNumberVerified: Boolean = false
    private var listingAd: ListingAd? = null

    /**
     * With no ad bound yet this falls back to Vertical.Subito; otherwise it looks up the vertical
     * by the ad's category id.
     */
    override fun getVertical(): Vertical =
        listingAd?.let {
            verticalInteractor.findVertical(it.category.id)
        } ?: Vertical.Subito

    fun onSubmit() {
        number = view.getPhoneText().trim()
        isNumberVerified = view.isSwitchChecked()
        when {
            // A blank entry is accepted: an empty token is saved instead of an error being shown.
            number.isEmpty() -> {
                userInfoProvider.setToken("")
                userInfoProvider.setConsent(isNumberVerified)
                (view as ReplyProNumberActivity).clearPhoneField()
                view.setResult(RESULT_OK)
                view.finish()
            }
            // The validator ignores inner spaces, but the number is saved as typed after trimming,
            // so "+39 333 1234567" is stored with its spaces.
            phoneValidator.isValid(number) -> {
                userInfoProvider.setToken(number)
                userInfoProvider.setConsent(isNumberVerified)
                (view as ReplyProNumberActivity).clearPhoneField()
                view.setResult(RESULT_OK)
                view.finish()
            }
            else -> view.showPhoneError()
        }
    }

    fun onCancel() {
        (view as ReplyProNumberActivity).setResult(RESULT_CANCELED)
        (view as ReplyProNumberActivity).finish()
    }

    fun bind(ad: ListingAd) {
        listingAd = ad
        number = userInfoProvider.label
        isNumberVerified = userInfoProvider.hasConsent()


        if(number.isEmpty()) {
            view.hideLoading()
        } else {
            view.showLoading()
        }

        if(isNumberVerified) {
            view.checkSwitch()
        } else {
            view.uncheckSwitch()
        }

        view.setPhoneNumber(number)
        view.reset()
    }

    fun stop() = disposables.clear()

}
