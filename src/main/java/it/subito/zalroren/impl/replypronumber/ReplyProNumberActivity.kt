/*
 * Shows a screen where the user enters a phone number and toggles a switch when replying to a
 * listing ad, while an injected presenter holds the logic. The activity decodes the ad from saved
 * state or from the launch intent, binds it to the presenter, and forwards submit, cancel and stop
 * to it. In turn, the presenter reads and sets the phone field, switch, loader and error through
 * the public view methods. The vertical state is exposed through a provider's subject, with the
 * presenter registered as that provider's owner.
 */
package it.subito.zalroren.impl.replypronumber

import adreplybinding.ReplyProNumberBinding
import ads2.ListingAd
import ads2.decodePayload
import ads2.encodePayload
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callbacks.setErrorRes
import app.ui.contract.ReplyProNumberPresenter
import app.ui.contract.SignalContract
import io.reactivex.subjects.BehaviorSubject
import logging2.AndroidInjection
import app.vertical.VerticalProvider2
import it.subito.vertical.api.Vertical

class ReplyProNumberActivity : AppCompatActivity(), SignalContract {

    lateinit var presenter: ReplyProNumberPresenter

    private var verticalProvider = VerticalProvider2()

    private val binding: ReplyProNumberBinding by lazy(LazyThreadSafetyMode.NONE) {
        ReplyProNumberBinding.inflate(layoutInflater)
    }

    /**
     * Reads verticalProvider while the object is being built, so that property must stay declared
     * above this one.
     */
    private val stateSubject: BehaviorSubject<Vertical> = verticalProvider.stateSubject

    override fun getStateSubject() = stateSubject

    override fun reset() {
        verticalProvider.reset()
    }

    lateinit var ad: ListingAd

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is set before anything
        // restored during super.onCreate can reach it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.apply {
            setHomeAsUpIndicator(2131231758)
            setDisplayHomeAsUpEnabled(true)
        }

        val adFromBundle =
            savedInstanceState?.getByteArray(KEY_AD)?.decodePayload()

        // Saved state takes priority over the intent extra. With neither, the activity finishes
        // and returns before the presenter is bound.
        ad = adFromBundle ?: intent.getByteArrayExtra(KEY_AD)?.decodePayload() ?: run {
            finish()
            return
        }
        presenter.bind(ad)
        verticalProvider.setVerticalOwner(presenter)
        val isLandScape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.topBorder.visibility = if (isLandScape) View.GONE else View.VISIBLE
        binding.confirmButton.setOnClickListener { presenter.onSubmit() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the ad under the same key the intent uses, so the restore path in onCreate
        // decodes it the same way.
        outState.putByteArray(KEY_AD, ad.encodePayload())
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    fun getPhoneText(): String {
        return binding.cactusFieldLayoutInput.text.toString()
    }

    fun isSwitchChecked(): Boolean {
        return binding.topSwitch.isChecked
    }

    fun checkSwitch() {
        binding.topSwitch.isChecked = true
    }

    fun uncheckSwitch() {
        binding.topSwitch.isChecked = false
    }

    fun setPhoneNumber(number: String) {
        binding.cactusFieldLayoutInput.setText(number)
    }

    fun showLoading() {
        binding.loader.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loader.visibility = View.GONE
    }

    fun showPhoneError() {
        binding.phoneFieldContainer.setErrorRes(2132019198)
    }

    fun clearPhoneField() {
        // Empties the input and hides any error shown on the field
        binding.cactusFieldLayoutInput.setText(null)
        binding.phoneFieldContainer.setErrorVisible(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so the activity closes only if the presenter decides it should; the
        // toolbar home button takes this same path.
        presenter.onCancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val KEY_AD = "AD_KEY"
    }
}
