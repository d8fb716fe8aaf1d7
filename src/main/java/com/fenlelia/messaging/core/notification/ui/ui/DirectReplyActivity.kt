/*
 * Shows notification messages in a list and lets the user type a reply that a DirectReplyPresenter
 * sends. newIntent packs a NotificationMessage under KEY_NOTIFICATION. onCreate checks the intent
 * action and that extra, builds and registers the presenter, inflates the layout and wires the
 * views. The presenter then calls back through the Ui methods to append messages, hide attachment
 * views, set the title or report a send error. The views are resolved lazily, so they must not be
 * touched before setContentView.
 */
package com.fenlelia.messaging.core.notification.ui.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.BaseActivity
import com.fenlelia.messaging.core.conversation.ui.presenters.DirectReplyPresenter
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.google.android.material.snackbar.Snackbar

class DirectReplyActivity : BaseActivity(), DirectReplyPresenter.Ui {

    companion object {

        private const val ACTION_NOTIFICATION_REPLY = "com.fenlelia.messaging.getUi.utils.ReplyAction"
        private const val KEY_NOTIFICATION = "com.fenlelia.messaging.getUi.utils.key_notification"

        fun newIntent(context: Context, notification: NotificationMessage, actionId: String): Intent =
                Intent(context, DirectReplyActivity::class.java).apply {
                    // Appending actionId gives each reply intent its own action string. onCreate
                    // accepts any action that starts with the prefix.
                    action = ACTION_NOTIFICATION_REPLY + actionId
                    // The NotificationMessage is passed as a Parcelable and read back with
                    // getParcelable in onCreate.
                    putExtra(KEY_NOTIFICATION, notification)
                }
    }

    // ui elements
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.mc_direct_reply_title)!! }
    /**
     * The four attachment views and their toggle are used only by hideAttachmentOptions. Each lazy
     * findViewById resolves on first access, and the !! throws if the inflated layout lacks the
     * id.
     */
    private val pictures: View by lazy { findViewById<View>(R.id.mc_add_pictures)!! }
    private val documents: View  by lazy { findViewById<View>(R.id.mc_add_documents)!! }
    private val location: View by lazy { findViewById<View>(R.id.mc_add_location)!! }
    private val camera: View by lazy { findViewById<View>(R.id.mc_add_camera)!! }
    private val showAttachmentOptions: View by lazy { findViewById<View>(R.id.mc_show_attachment_options)!! }
    private val messageText: TextView by lazy { findViewById<TextView>(R.id.mc_text_message)!! }
    /**
     * The button starts disabled when it is first resolved. The text watcher in
     * initMessageTextView enables it.
     */
    private val sendMessage: SendImageButton by lazy { findViewById<SendImageButton>(R.id.mc_send_button)!!.apply { isEnabled = false } }

    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.mc_direct_reply_recycler_view)!! }
    /**
     * One formatter from the object locator is shared by the adapter and every row renderer it
     * creates.
     */
    private val directReplyMessageAdapter by lazy { DirectReplyMessageAdapter(MessagingUI.objectLocator.provideNotificationMessageFormatter(this)) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this, RecyclerView.VERTICAL, false) }

    private lateinit var directReplyPresenter: DirectReplyPresenter

    override fun addNotification(notificationMessage: NotificationMessage) {
        // A single message goes through the list overload, so both paths share one update and
        // scroll.
        addNotification(listOf(notificationMessage))
    }

    override fun addNotification(notificationMessageCollection: List<NotificationMessage>) {
        // Running on the UI thread lets the presenter call this from any thread while the adapter
        // and layout manager change only on the main thread.
        runOnUiThread {
            directReplyMessageAdapter.appendOrUpdate(notificationMessageCollection)
            val itemCount = directReplyMessageAdapter.itemCount
            // The guard keeps an empty list from scrolling to -1. With 3 items it scrolls to
            // position 2, the newest message.
            if (itemCount > 0) {
                linearLayoutManager.scrollToPosition(itemCount - 1)
            }
        }
    }

    private fun initMessageTextView() {
        messageText.requestFocus()
        messageText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The text is trimmed, so whitespace-only input keeps the button disabled. A null
                // sequence also counts as empty.
                sendMessage.isEnabled = charSequence?.toString()?.trim()?.isNotEmpty() ?: false
            }
        })
    }

    private fun initRecyclerView() {
        recyclerView.adapter = directReplyMessageAdapter
        recyclerView.layoutManager = linearLayoutManager
    }

    private fun initSendMessageButton() {
        sendMessage.setOnClickListener {
            val text = messageText.text.toString().trim()
            // The text is trimmed again so only non-blank text is sent. Clearing the field fires
            // the watcher, which disables the button until new text is typed.
            if (text.isNotEmpty()) {
                messageText.text = ""
                directReplyPresenter.sendMessage(
                        text,
                        resources?.getString(R.string.mc_notification_failed_message)
                )
            }
        }
    }

    override fun hideAttachmentOptions() {
        documents.visibility = View.GONE
        pictures.visibility = View.GONE
        location.visibility = View.GONE
        camera.visibility = View.GONE
        showAttachmentOptions.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when {
            // The activity finishes when the action is null, empty or lacks the reply prefix. The
            // != true check also catches a null action.
            intent?.action.isNullOrEmpty() || intent?.action?.startsWith(ACTION_NOTIFICATION_REPLY) != true -> finish()
        }

        // The presenter is created only when the notification extra is present. Without it, finish
        // is called.
        intent?.extras?.getParcelable<NotificationMessage>(KEY_NOTIFICATION)?.let {
            directReplyPresenter = MessagingUI.objectLocator.provideDirectReplyPresenter(this, this, it)
            addPresenter(directReplyPresenter)
        } ?: finish()

        // The layout must be set before the init calls, because they resolve the lazy view fields.
        setContentView(R.layout.mc_direct_reply_activity)

        initSendMessageButton()
        initMessageTextView()
        initRecyclerView()
    }

    override fun showErrorSendingMessage() {
        // The snackbar is anchored to the send button view.
        Snackbar.make(sendMessage, R.string.mc_direct_reply_error, Snackbar.LENGTH_SHORT).show()
    }

    override fun updateAdTitle(title: String?) {
        // A null title clears the text view.
        titleView.text = title
    }
}
