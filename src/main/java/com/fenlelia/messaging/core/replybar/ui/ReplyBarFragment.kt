/*
 * Runs a conversation's reply bar: a text field, a send button, four attachment buttons and a
 * toggle that expands them. The reply-bar presenter decides which attachment was tapped and
 * whether permissions allow it, then calls back through the Ui methods here to request permissions
 * or open a picker. Picker results and typed or sent text go on to the conversation presenter. The
 * presenters are created in onCreate, the views are wired in onViewCreated after onCreateView has
 * set rootView, and setConversationPresenter must be called before any text change, send or picker
 * result, since that field is lateinit.
 */
package com.fenlelia.messaging.core.replybar.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.common.data.PermissionResolver
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.common.ui.base.BaseFragment
import com.fenlelia.messaging.core.common.ui.utils.showKeyboard
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter
import com.fenlelia.messaging.core.conversation.ui.views.AttachmentIconImageButton
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton
import com.fenlelia.messaging.core.replybar.ui.highlight.Highlight
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's Ui and as the highlight callback, so the presenter and highlight manager
 * both call back into it.
 */
class ReplyBarFragment : BaseFragment(), ReplyBarPresenter.Ui, Highlight.Callback {

    private lateinit var rootView: View
    private lateinit var replyBarPresenter: ReplyBarPresenter
    private lateinit var conversationPresenter: ConversationPresenter
    private lateinit var highlightViewManager: HighlightViewManager

    /**
     * Each view is looked up lazily from rootView, so touching one before onCreateView has run
     * throws on the uninitialized lateinit.
     */
    private val showAttachmentOptionsButton: AttachmentIconImageButton by lazy { rootView.findViewById<AttachmentIconImageButton>(R.id.mc_show_attachment_options)!! as AttachmentIconImageButton }
    private val addPicturesImageButton: AttachmentIconImageButton by lazy { rootView.findViewById<AttachmentIconImageButton>(R.id.mc_add_pictures)!! as AttachmentIconImageButton }
    private val addDocumentsImageButton: AttachmentIconImageButton by lazy { rootView.findViewById<AttachmentIconImageButton>(R.id.mc_add_documents)!! as AttachmentIconImageButton }
    private val addLocationImageButton: AttachmentIconImageButton by lazy { rootView.findViewById<AttachmentIconImageButton>(R.id.mc_add_location)!! as AttachmentIconImageButton }
    private val addCameraImageButton: AttachmentIconImageButton by lazy { rootView.findViewById<AttachmentIconImageButton>(R.id.mc_add_camera)!! as AttachmentIconImageButton }
    private val sendButton: SendImageButton by lazy { rootView.findViewById<SendImageButton>(R.id.mc_send_button)!! as SendImageButton }
    private val blockedView: View by lazy { rootView.findViewById<View>(R.id.mc_conversation_user_blocked_view)!! }
    private val messageText: EditText by lazy { rootView.findViewById<EditText>(R.id.mc_text_message)!! as EditText }

    /**
     * Turns off camera, pictures and documents at setup; the location button is not included here.
     */
    private fun deactivateAttachmentButtons() {
        addCameraImageButton.isEnabled = false
        addPicturesImageButton.isEnabled = false
        addDocumentsImageButton.isEnabled = false
    }

    private fun initMessageTextView() {

        // The watcher runs on every edit, including programmatic ones such as clearMessage.
        messageText.addTextChangedListener(object : TextWatcher {

            private var textBeforeChanged: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                textBeforeChanged = s
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Trimming drops every char at or below a space, so "  \n" keeps send disabled
                // while "hi " enables it.
                if (s.isNotEmpty()) {

                    // Activate send Button
                    sendButton.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()

                    // Hide Attachment if its content have been changed from out of the widget
                    if (textBeforeChanged == null || textBeforeChanged != s) {
                        setAttachmentOptionsVisibilityAndHideHighlightIfShown(false)
                    }
                } else {
                    // Clearing the field, for example through clearMessage, disables send and
                    // expands the attachment buttons again.
                    sendButton.isEnabled = false
                    setAttachmentOptionsVisibilityAndHideHighlightIfShown(true)
                }

                // The full untrimmed text is forwarded on every change, empty text included.
                conversationPresenter.onTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // NOP
            }
        })
    }

    private fun initSendButton() {
        sendButton.isEnabled = false

        // Case 0 is the one the companion comment ties to onSendButtonClick.
        sendButton.setOnClickListener(ReplyBarClickListener(this, 0))
    }

    // Attachment types: 0 pictures, 1 documents, 2 location, 3 camera
    private fun initViews() {
        // These two flags decide the client-side enablement; location has its own flag while the
        // other three share the attachments flag.
        val activeLocationMessages = MessagingUI.objectLocator.provideIsActiveLocationMessage()
        val activeSendMessageAttachements = MessagingUI.objectLocator.provideIsActiveSendMessageAttachments()

        addDocumentsImageButton.setOnClickListener { replyBarPresenter.attachmentTypeClick(1) }
        addDocumentsImageButton.setEnableInClient(activeSendMessageAttachements)
        addDocumentsImageButton.tag = addDocumentsImageButton.visibility

        addPicturesImageButton.setOnClickListener { replyBarPresenter.attachmentTypeClick(0) }
        addPicturesImageButton.setEnableInClient(activeSendMessageAttachements)

        addLocationImageButton.setOnClickListener { replyBarPresenter.attachmentTypeClick(2) }
        addLocationImageButton.setEnableInClient(activeLocationMessages)

        addCameraImageButton.setOnClickListener { replyBarPresenter.attachmentTypeClick(3) }
        addCameraImageButton.setEnableInClient(activeSendMessageAttachements)

        // Registers each button under its type number so the presenter can place a highlight over
        // the matching view.
        replyBarPresenter.addViewToHighlightDataSource(0, addPicturesImageButton)
        replyBarPresenter.addViewToHighlightDataSource(1, addDocumentsImageButton)
        replyBarPresenter.addViewToHighlightDataSource(2, addLocationImageButton)
        replyBarPresenter.addViewToHighlightDataSource(3, addCameraImageButton)

        // Gaining focus collapses the attachment buttons behind the toggle; losing focus expands
        // them.
        messageText.setOnFocusChangeListener { _, hasFocus -> setAttachmentOptionsVisibilityAndHideHighlightIfShown(!hasFocus) }

        // Attachments Options
        showAttachmentOptionsButton.setChangeColorWhenEnable(false)
        // The toggle starts hidden until the server side enables it through
        // validateAttachmentOptionsButton.
        showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.GONE)
        showAttachmentOptionsButton.setOnClickListener { setAttachmentOptionsVisibilityAndHideHighlightIfShown(true) }

        deactivateAttachmentButtons()
    }

    /**
     * True when at least one of the four buttons has been enabled by the server; if all four are
     * off, the toggle is disabled.
     */
    private val isAnyAttachmentAvailable: Boolean
        get() = addPicturesImageButton.isEnableFromServer || addDocumentsImageButton.isEnableFromServer || addLocationImageButton.isEnableFromServer || addCameraImageButton.isEnableFromServer

    /**
     * With show true the four buttons are requested visible and the toggle gone; with false any
     * highlight is closed first, then the toggle is shown and the four hidden, each request
     * passing through setVisibleOnceEnableFromServer.
     */
    private fun setAttachmentOptionsVisibilityAndHideHighlightIfShown(show: Boolean) {
        if (show) {
            addPicturesImageButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            addDocumentsImageButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            addLocationImageButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            addCameraImageButton.setVisibleOnceEnableFromServer(View.VISIBLE)

            showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.GONE)
        } else {
            hideHighlightIfShown()
            showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            addPicturesImageButton.setVisibleOnceEnableFromServer(View.GONE)
            addDocumentsImageButton.setVisibleOnceEnableFromServer(View.GONE)
            addLocationImageButton.setVisibleOnceEnableFromServer(View.GONE)
            addCameraImageButton.setVisibleOnceEnableFromServer(View.GONE)
        }
    }

    /**
     * Start the attachment picker activity
     * @param attachmentProvider the attachment provider
     */
    private fun startPickerActivity(attachmentProvider: AttachmentProvider) {
        // A detached fragment has no activity, so nothing is opened.
        val context = activity ?: return
        attachmentProvider.provideIntentToOpenPicker(context)
                ?.takeIf {
                    // A null intent or one no installed app can handle is dropped without any
                    // message to the user.
                    it.resolveActivity(context.packageManager) != null
                }
                ?.run {
                    // The provider's requestCode comes back in onActivityResult, where the
                    // conversation presenter uses it to tell which picker answered.
                    startActivityForResult(this, attachmentProvider.requestCode)
                }
    }

    fun clearFocus() {
        messageText.clearFocus()
    }

    fun clearMessage() {
        messageText.setText("")
    }

    override fun hideHighlightIfShown() {
        highlightViewManager.hideHighlightIfShown()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picks are dropped here; a successful one is forwarded even when data
        // is null.
        if (resultCode == Activity.RESULT_OK) {
            conversationPresenter.onActivityResult(requestCode, data, activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val objectLocator: MessagingUIObjectLocator = MessagingUI.objectLocator
        replyBarPresenter = objectLocator.provideReplyBarPresenter(this)
        highlightViewManager = objectLocator.provideHighlightViewManager()
        // Registering the presenter with the base fragment ties it to this fragment's lifecycle.
        addPresenter(replyBarPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.mc_conversation_reply_layout, container, false)
        return rootView
    }

    override fun onHighlightClose(highlight: Highlight.HighlightView, fromUser: Boolean, longpress: Boolean) {
        // Only a highlight the user closed notifies the presenter and removes it; programmatic
        // closes are ignored.
        if (fromUser) {
            replyBarPresenter.onHighlightClosed()
            highlightViewManager.removeHighlightForView()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array, which comes with a cancelled request, counts as a denial. For
        // [GRANTED, DENIED] the request also fails, and only the location type (2) gets its own
        // denial handling; others just return.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            if (replyBarPresenter.getAttachmentProviderType(requestCode) == 2) {
                replyBarPresenter.onLocationPermissionsNotGranted(requestCode)
            }
            return
        }
        // The request code is the provider's own, so the presenter can map it back to the
        // attachment that asked.
        replyBarPresenter.onAllPermissionsGranted(requestCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired before the watcher, so the focus and toggle listeners exist by the time
        // text changes arrive.
        initViews()
        initMessageTextView()
        initSendButton()
    }

    /**
     * The file picker has the permissions so just open it
     */
    override fun openIntentActivity(attachmentProvider: AttachmentProvider) {
        // Only location (type 2) depends on Google Play services.
        if (attachmentProvider.type == 2) {
            val api = GoogleApiAvailability.getInstance()
            val isPlayServiceAvailable = api.isGooglePlayServicesAvailable(requireContext())

            // SUCCESS and SERVICE_UPDATING open the picker, an outdated version gets its own
            // message, and any other status, such as a missing service, gets the not-available
            // message.
            if (isPlayServiceAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                Snackbar.make(addLocationImageButton, R.string.mc_error_google_play_service_outdated, Snackbar.LENGTH_LONG).show()
            } else if (isPlayServiceAvailable == ConnectionResult.SUCCESS || isPlayServiceAvailable == ConnectionResult.SERVICE_UPDATING) {
                startPickerActivity(attachmentProvider)
            } else {
                Snackbar.make(addLocationImageButton, R.string.mc_error_google_play_service_not_available, Snackbar.LENGTH_LONG).show()
            }
        } else {
            startPickerActivity(attachmentProvider)
        }
    }

    fun requestFocus() {
        messageText.requestFocus()
        // Shows the keyboard only when attached to an activity; focus is requested either way.
        activity?.showKeyboard(messageText)
    }

    override fun serverEnableCameraIcon(enable: Boolean) {
        addCameraImageButton.setEnableFromServer(enable)
    }

    override fun serverEnableDocumentsIcon(enable: Boolean) {
        addDocumentsImageButton.setEnableFromServer(enable)
    }

    override fun serverEnableLocation(enable: Boolean) {
        addLocationImageButton.setEnableFromServer(enable)
    }

    override fun serverEnablePicturesIcon(enable: Boolean) {
        addPicturesImageButton.setEnableFromServer(enable)
    }

    fun setConversationPresenter(conversationPresenter: ConversationPresenter) {
        this.conversationPresenter = conversationPresenter
    }

    /**
     * Anchored to the lifecycle scope, so calls made before the views exist or while stopped wait
     * until the fragment is at least started.
     */
    fun setReplyBoxEnable(enable: Boolean) {
        lifecycleScope.launch {
            lifecycle.withStarted {
                messageText.isEnabled = enable
                // Send follows enable only when the field holds non-blank text; with "   " it
                // stays disabled even when enabling.
                if (messageText.text.isNotEmpty() && messageText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    sendButton.isEnabled = enable
                } else {
                    sendButton.isEnabled = false
                }
                // The blocked overlay is shown exactly when the reply box is disabled.
                blockedView.visibility = if (enable) View.GONE else View.VISIBLE
                addCameraImageButton.setReplyBoxEnable(enable)
                addPicturesImageButton.setReplyBoxEnable(enable)
                addDocumentsImageButton.setReplyBoxEnable(enable)
                addLocationImageButton.setReplyBoxEnable(enable)
            }
        }
    }

    override fun validateAttachmentOptionsButton() {
        // Recomputed from the four server flags each time the presenter asks.
        showAttachmentOptionsButton.setEnableFromServer(isAnyAttachmentAvailable)
    }

    override fun validatePermissionsAndOpen(attachmentProvider: AttachmentProvider, permissionResolver: PermissionResolver) {
        // Without a context, as when detached, the call does nothing.
        context?.let {
            val permissions = attachmentProvider.getRequiredPermissions(it)
            if (permissionResolver.arePermissionsGranted(permissions, it)) {
                openIntentActivity(attachmentProvider)
            } else {
                // Uses the provider's requestCode so onRequestPermissionsResult can route the
                // answer back to the same provider.
                requestPermissions(permissions, attachmentProvider.requestCode)
            }
        }
    }

    companion object {
        /** The send button's click (ReplyBarClickListener, case 0). */
        @JvmStatic
        fun onSendButtonClick(fragment: ReplyBarFragment, view: View) {
            // The same trim rule as the watcher, so whitespace-only text is never sent; the field
            // is not cleared here, which is left to clearMessage.
            val text = fragment.messageText.text.toString().trim { it <= ' ' }
            if (text.isNotEmpty()) {
                fragment.conversationPresenter.onSendMessageClicked(text.toString())
            }
        }
    }
}
