/*
 * Holds the reply screen's parcelable state and changes it only by copying, so the latest state
 * can be saved and passed back to renderState after recreation. renderState must run before start,
 * because the click handlers read the state. start subscribes to the view's streams, and stop
 * clears them and cancels a running send. A send moves the flipper from the form to sending, then
 * either to sent or back to the form.
 */
package it.subito.zalroren.impl.messaging

import android.app.Activity
import android.content.Intent
import app.classifieds.isBusinessType
import app.core.Either
import app.providers8.UserSessionStore
import app.tracking.event.Tracker2
import io.reactivex.disposables.CompositeDisposable
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.Vertical
import it.subito.zalroren.api.ZalroRenAttachment
import it.subito.zalroren.api.ZalroRenAttachmentFileType
import it.subito.zalroren.impl.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import session.SessionState as SessionStatus
import session.credentials.SessionState
import vertical.VerticalInteractor

/**
 * Drives the reply screen: writes the default message, attaches a file (job offers), shows the buyer's number
 * for a pro seller and sends the reply, which opens the conversation with the seller.
 */
internal class ZalroRenPresenter(
    private val view: ZalroRenActivity,
    private val tracker: Tracker2,
    private val sessionState: SessionState,
    private val errorMapper: ReplyErrorMapper,
    private val userStore: UserSessionStore,
    private val verticalInteractor: VerticalInteractor,
    private val publicUserName: GetPublicUserNameUseCaseImpl,
    private val dispatchers: DispatcherProvider,
    private val sendReplyUseCase: SendReplyUseCase,
) : ZalroRenMessagingListener {

    /**
     * renderState sets this, and update then replaces it with copies. The handlers wired in start
     * read it, so they throw UninitializedPropertyAccessException if renderState has not run.
     */
    lateinit var state: ZalroRenContract.State
        private set

    private val disposables = CompositeDisposable()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope. stop cancels only the
     * children, so the scope still accepts sends after the next start.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainDispatcher)
    private var body = ""

    /** The vertical of the ad's category; the general one until a state is rendered. */
    override fun getVertical(): Vertical = if (::state.isInitialized) state.vertical else Vertical.Subito

    /** Shows [initial] (a missing state closes the screen). */
    fun renderState(initial: ZalroRenContract.State?) {
        if (initial == null) {
            view.finish()
            return
        }
        // The vertical is looked up again from the ad's category on each render. trackingData is
        // set after copy because it is a body property, which copy leaves null.
        state = initial.copy(vertical = verticalInteractor.findVertical(initial.ad.category.id))
            .also { it.trackingData = initial.trackingData }
        val advertiserName = state.ad.advertiserName
        view.setAdvertiserName(advertiserName)
        if (!state.isMessagePrefilled) {
            view.setDefaultMessage(advertiserName)
            update(state.copy(isMessagePrefilled = true))
        }
        view.showFileName(state.attachment?.name)
        updateSettingsView()
        view.showState(state.age)
        // A state restored at SENT needs its dismiss button set up again, as send does after a
        // success.
        if (state.age == ZalroRenContract.SENT) view.setDismissButton()
        view.reset()
    }

    fun start() {
        // stop uses clear rather than dispose, so the next start can add new subscriptions to the
        // same CompositeDisposable.
        disposables.addAll(
            view.bodyTextChanges.subscribe { body = it },
            view.sendClicks.subscribe { send() },
            view.iconClicks.subscribe { if (state.attachment == null) openFilePicker() else onAttachmentCleared(this, Unit) },
            view.fileNameClicks.subscribe { if (state.attachment == null) openFilePicker() },
            view.phoneNumberClicks.subscribe { view.openReplyProNumber() },
            view.modifyPhoneNumberClicks.subscribe { view.openReplyProNumber() },
            view.dismissClicks.subscribe { onDoneClicked(this, Unit) },
        )
    }

    fun stop() {
        disposables.clear()
        scope.coroutineContext.cancelChildren()
    }

    /** A pro seller may get the buyer's number: the button to add one, or the number with the way to change it. */
    fun updateSettingsView() {
        val number = userStore.label
        // A non-business ad shows neither control. A business ad with an empty userStore.label
        // gets the add button, and one with a label shows that number with its change area.
        if (!state.ad.isBusinessType) {
            view.hidePhoneNumberButton()
            view.hideModifyPhoneNumberArea()
        } else if (number.isEmpty()) {
            view.hideModifyPhoneNumberArea()
            view.showPhoneNumberButton()
        } else {
            view.hidePhoneNumberButton()
            view.showPhoneNumber(number)
        }
    }

    /** The pro seller's number settings, the screen's settings action. */
    fun openSettings() {
        view.openReplyProNumber()
    }

    /** Attaches the picked file when it is of a type the reply takes (PDF, RTF). */
    fun attachFile(path: String, fileName: String, extension: String?) {
        // Entry names are compared ignoring case. A null extension, or one matching no entry, ends
        // in the error toast and leaves the attachment unchanged.
        val type = ZalroRenAttachmentFileType.entries.firstOrNull { it.name.equals(extension, ignoreCase = true) }
        if (type == null) {
            view.showToast(R.string.ad_reply_file_error)
            return
        }
        update(state.copy(attachment = ZalroRenAttachment(path, fileName, type)))
        view.showFileName(fileName)
    }

    fun handleException(e: Throwable) {
        view.showToast(errorMapper.fromThrowable(e).stringRes)
    }

    private fun update(newState: ZalroRenContract.State) {
        // trackingData is carried over from the old state because copy resets it, so every state
        // change must go through here.
        state = newState.also { it.trackingData = state.trackingData }
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, ZalroRenAttachmentFileType.entries.map { it.mimeType() }.toTypedArray())
        @Suppress("DEPRECATION")
        view.startActivityForResult(intent, REQUEST_CODE_FILE)
    }

    /** Sends the reply under the buyer's public name; a blank message is not sent. */
    private fun send() {
        // Trimming first means a message of only spaces counts as empty and gets the short-body
        // error.
        val message = body.trim()
        if (message.isEmpty()) {
            view.setBodyFieldError(R.string.ad_reply_error_body_short)
            return
        }
        view.hideKeyboard()
        // The sending stage is stored and shown before the coroutine starts, so a recreation
        // mid-send restores the progress view.
        showState(ZalroRenContract.SENDING)
        scope.launch {
            val status = sessionState.sessionStatus
            val defaultName = userStore.name
            // A logged-in user's public name is looked up, with the stored name as the fallback.
            // Otherwise the stored name is used directly.
            val name = if (status is SessionStatus.LoggedIn) publicUserName.getPublicName(status.userId, defaultName) else defaultName
            val input = SendReplyUseCase.Input(
                ad = state.ad,
                userName = name,
                bodyMessage = message,
                number = userStore.label,
                isSendingNumber = userStore.hasConsent(),
                attachment = state.attachment,
                shouldActivatePhoneNumber = state.ad.isBusinessType,
            )
            // On success, both the lead event and the pro or private event are tracked before the
            // sent stage shows. On failure the form returns, a BODY_ERROR goes to the field, and
            // any other error goes to a toast.
            when (val result = sendReplyUseCase.process(input)) {
                is Either.Right -> {
                    tracker.track(AdLeadMessagingType.adLead)
                    tracker.track(if (state.ad.isBusinessType) ProMessagingType.proMessaging else PrivateMessagingType.privateMessaging)
                    showState(ZalroRenContract.SENT)
                    view.setDismissButton()
                }

                is Either.Left -> {
                    showState(ZalroRenContract.FORM)
                    val error = errorMapper.fromThrowable(result.value)
                    if (error.errorType == BODY_ERROR) view.setBodyFieldError(error.stringRes) else view.showToast(error.stringRes)
                }
            }
        }
    }

    private fun showState(child: Int) {
        // The stored stage changes before the view does, so state names the child on screen.
        update(state.copy(age = child))
        view.showState(child)
    }

    companion object {
        private const val REQUEST_CODE_FILE = 1

        /** The error type that ReplyErrorMapper gives the message's own errors. */
        private const val BODY_ERROR = 1

        /** The sent stage's done button closes the screen with the reply sent. */
        @JvmStatic
        fun onDoneClicked(presenter: ZalroRenPresenter, unit: Unit): Unit = presenter.view.run {
            // The caller gets RESULT_OK before the screen finishes.
            setResult(Activity.RESULT_OK)
            finish()
        }

        @JvmStatic
        fun onAttachmentCleared(presenter: ZalroRenPresenter, unit: Unit) {
            // Both the stored attachment and the shown name are cleared, so the next icon tap
            // opens the picker again.
            presenter.update(presenter.state.copy(attachment = null))
            presenter.view.showFileName(null)
        }
    }
}
