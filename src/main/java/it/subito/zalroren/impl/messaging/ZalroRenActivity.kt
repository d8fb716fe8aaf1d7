/*
 * Runs the reply screen. It builds the starting state either from the saved bundle or from the
 * "ad" intent extra, then hands that state to an injected presenter and starts it. User input is
 * exposed as Observable properties (clicks and body text), and public show, set and hide methods
 * update the views. Results from child activities come back through onActivityResult: a picked
 * file is copied to a temporary file and passed to presenter.attachFile, and a phone-number edit
 * refreshes the settings view. The presenter state is written to the bundle under "state" and read
 * back on recreation, and presenter.stop runs in onDestroy.
 */
package it.subito.zalroren.impl.messaging

import zalroren.attachment.copyUriToTempFile
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.ui3.hide
import app.ui3.intentExtraProperty
import app.ui3.lazyRequiredByteExtra
import app.ui3.setVisibleOrGone
import app.ui3.show
import callbacks.setErrorRes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import logging2.AndroidInjection
import databinding.ActivityAdReplyBinding
import io.reactivex.Observable
import ads2.decodePayload
import ads2.encodePayload
import it.subito.addetail.api.router.TrackingData
import it.subito.zalroren.impl.R
import it.subito.zalroren.impl.replypronumber.ReplyProNumberActivity
import it.subito.common.ui.widget.ToastProxyImpl
import it.subito.vertical.api.Vertical
import java.io.File
import javax.inject.Inject
import app.classifieds.isJobOffer
import app.vertical.VerticalProvider2

internal class ZalroRenActivity : AppCompatActivity(), ZalroRenMessagingCallback {

    /**
     * Set by injection at the start of onCreate. Methods that read presenter.state must not run
     * before that.
     */
    @Inject
    lateinit var presenter: ZalroRenPresenter

    @Inject
    lateinit var toastProxy: ToastProxyImpl

    /**
     * Null until onCreateOptionsMenu runs. updateStageImage skips hiding the menu while it is
     * null, and onCreateOptionsMenu applies it again later.
     */
    private var menu: Menu? = null

    /**
     * This lazy is not synchronized, so it must only be read on the UI thread. In onCreate it is
     * first read by setContentView, which inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAdReplyBinding.inflate(layoutInflater)
    }

    /**
     * stateSubject is read once from stateStore when the object is built and is what
     * getStateSubject returns. reset() goes to the same store, and onCreate registers the
     * presenter with it.
     */
    private var stateStore = VerticalProvider2()
    private val stateSubject = stateStore.getStateSubject()

    val isFromOnboarding: Boolean by intentExtraProperty("from_name_onboarding_key", false)

    override fun getStateSubject() = stateSubject
    /**
     * Each getter builds a new Observable over the view every time it is read, so each subscriber
     * gets its own stream.
     */
    val dismissClicks: Observable<Unit>
        get() = binding.stage.dismissButton.clicks()
    val iconClicks: Observable<Unit>
        get() = binding.cvIcon.clicks()
    val fileNameClicks: Observable<Unit>
        get() = binding.cvFileName.clicks()
    val sendClicks: Observable<Unit>
        get() = binding.buttonSend.clicks()
    val bodyTextChanges: Observable<String>
        get() = binding.bodyField.textChanges().map { it.toString() }
    val phoneNumberClicks: Observable<Unit>
        get() = binding.phoneNumberBtn.clicks()
    /**
     * A tap on either the title or the label produces one Unit on the merged stream.
     */
    val modifyPhoneNumberClicks: Observable<Unit>
        get() = Observable.merge(binding.modifyPhoneNumberTitle.clicks(), binding.modifyPhoneNumberLabel.clicks())

    fun showState(displayedChild: Int) {
        binding.viewFlipper.displayedChild = displayedChild
        // The stage image and menu change only when the child index is 2.
        updateStageImage(displayedChild)
    }

    fun setDefaultMessage(advertiserName: String) {
        // A "message" extra replaces the default text. Otherwise the hint is filled with the
        // advertiser name and the ad title from the presenter state.
        val defaultMessage = intent.getStringExtra("message") ?: getString(
            R.string.ad_reply_body_hint, advertiserName, presenter.state.ad.title
        )

        binding.bodyField.setText(defaultMessage)
        // Puts the cursor after the last character so the user can keep typing.
        binding.bodyField.setSelection(defaultMessage.length)
        binding.bodyField.requestFocus()
    }

    fun setDismissButton() {
        binding.stage.dismissButton.apply {
            text = getString(R.string.action_close)
            setOnClickListener { finish() }
        }
    }

    fun setAdvertiserName(advertiserName: String) {
        binding.stage.stageMessageTitle.text = getString(R.string.ad_reply_stage_advertiser, advertiserName)
    }

    fun showPhoneNumberButton() {
        binding.phoneNumberBtn.show(false)
    }

    fun showPhoneNumber(number: String) {
        binding.modifyPhoneNumberClickableArea.show(false)
        binding.modifyPhoneNumberTitle.text = getString(R.string.ad_reply_modify_phone_number, number)
    }

    /**
     * A null name returns to the "choose file" state with the add icon. A non-null name shows that
     * name and switches to the remove icon.
     */
    fun showFileName(fileName: String?) {
        if (fileName != null) {
            binding.cvFileName.text = fileName
            binding.cvIcon.setImageResource(R.drawable.ic_remove_attachment)
        } else {
            binding.cvIcon.setImageResource(R.drawable.ic_add_attachment)
            binding.cvFileName.setText(R.string.ad_reply_choose_file)
        }
    }

    fun hidePhoneNumberButton() {
        binding.phoneNumberBtn.hide(false)
    }

    fun hideModifyPhoneNumberArea() {
        binding.modifyPhoneNumberClickableArea.hide(false)
    }

    fun setBodyFieldError(error: Int) {
        binding.bodyFieldContainer.setErrorRes(error)
    }

    fun openReplyProNumber() {
        val ad = presenter.state.ad
        val intent = Intent(this, ReplyProNumberActivity::class.java).apply {
            // The ad goes in encoded under "AD_KEY". The result comes back with
            // REQUEST_CODE_REPLYPRO_MODIFY and, on RESULT_OK, refreshes the settings view.
            putExtra("AD_KEY", ad.encodePayload())
        }
        startActivityForResult(intent, REQUEST_CODE_REPLYPRO_MODIFY)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("TooGenericExceptionCaught")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_FILE -> if (resultCode == Activity.RESULT_OK) {
                // A missing intent or missing uri leaves fileName null, and nothing is attached.
                val uri: Uri? = data?.data
                // Display name from the content provider, else the last path segment, else the whole path
                val fileName: String? = if (uri != null) {
                    val displayName = if ("content".equals(uri.scheme, ignoreCase = true)) {
                        var name: String? = null
                        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            name = if (cursor.moveToFirst()) {
                                // Only the first row is read.
                                cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            } else {
                                null
                            }
                        }
                        name
                    } else {
                        uri.lastPathSegment
                    }
                    // Example: a content uri whose query returns no rows gives a null name, so
                    // uri.path is used.
                    displayName ?: uri.path
                } else {
                    null
                }
                // extension is the text after the last dot, for example "cv.pdf" gives "pdf", and
                // an empty string when there is no dot.
                val extension = fileName?.let { File(it).extension }
                if (uri != null && fileName != null) {
                    // Any failure while copying or attaching goes to presenter.handleException
                    // instead of crashing the activity.
                    try {
                        val attachment = copyUriToTempFile(
                            this@ZalroRenActivity,
                            uri,
                            fileName
                        )
                        presenter.attachFile(attachment.path, fileName, extension)
                    } catch (e: Exception) {
                        presenter.handleException(e)
                    }
                }
            }

            // Both phone-number request codes refresh the settings view, and only on RESULT_OK.
            // Cancelled results are ignored.
            REQUEST_CODE_REPLYPRO_MODIFY,
            REQUEST_CODE_REPLYPRO_MODIFICATION_RECEIVED_NUMBER
            -> if (resultCode == Activity.RESULT_OK) {
                presenter.updateSettingsView()
            }

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so presenter and toastProxy are set before any later step reads
        // them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_remove_attachment)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the state is read from the bundle, using the typed call on API 33+ and a
        // cast on older versions. A missing or wrong-type entry gives null, which is passed to
        // renderState unchanged. On a fresh start the "ad" extra is required and decoded. The
        // tracking data stays null if that extra is absent or of another type.
        val initialState: ZalroRenContract.State? = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("state", ZalroRenContract.State::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>("state") as? ZalroRenContract.State
            }
        } else {
            val ad = lazyRequiredByteExtra("ad", ByteArray::decodePayload).value
            ZalroRenContract.State(ad = ad)
                .apply { trackingData = intent.getParcelableExtra<Parcelable>("tracking_data_key") as? TrackingData }
        }

        // The attachment group is visible only for job offers. A null state hides it.
        binding.cvGroup.setVisibleOrGone(initialState?.ad?.isJobOffer ?: false, false)
        // Touches anywhere on the container are passed to the text field, so the whole area acts
        // as the input.
        binding.bodyFieldContainer.setOnTouchListener { _, event -> binding.bodyField.dispatchTouchEvent(event) }

        // The order matters: the owner is registered, then the state is rendered, then the
        // presenter starts.
        stateStore.setVerticalOwner(presenter)
        presenter.renderState(initialState)
        presenter.start()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.reply_menu, menu)
        this.menu = menu
        // Applies the stage image and menu visibility again now that the menu exists, using
        // presenter.state.age as the child index.
        updateStageImage(presenter.state.age)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The presenter is stopped before the activity tears itself down.
        presenter.stop()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> presenter.openSettings()
            android.R.id.home -> finish()
            else -> Unit
        }
        // After handling the item, the result from the superclass is still returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("state", presenter.state)
        super.onSaveInstanceState(outState)
    }

    override fun reset() = stateStore.reset()
    fun showToast(resId: Int) {
        toastProxy.makeToastFromResource(resId, 0).show()
    }

    private fun updateStageImage(displayedChild: Int) {
        // Only child 2 hides the main_actions group and shows an image for the current vertical.
        // Other indexes change nothing and do not show the menu again. The when has no else
        // branch, so every Vertical value needs a branch here.
        if (displayedChild == 2) {
            menu?.setGroupVisible(R.id.main_actions, false)
            val imageId = when (presenter.state.vertical) {
                Vertical.Automotive -> R.drawable.replystage_cars
                Vertical.Subito -> R.drawable.replystage_subito
                Vertical.RealEstate -> R.drawable.replystage_homes
                Vertical.Jobs -> R.drawable.replystage_jobs
                Vertical.Market -> R.drawable.replystage_market
            }
            binding.stage.stageMessageImage.setImageResource(imageId)
            binding.stage.stageMessageImage.show(false)
        }
    }

    /**
     * Uses the flipper's window token, so it works whatever child is showing.
     */
    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.viewFlipper.windowToken, 0)
    }

    /**
     * Request codes must stay distinct because onActivityResult routes results by them.
     */
    companion object {
        private const val REQUEST_CODE_FILE = 1
        private const val REQUEST_CODE_REPLYPRO_MODIFY = 2
        private const val REQUEST_CODE_REPLYPRO_MODIFICATION_RECEIVED_NUMBER = 3
    }
}
