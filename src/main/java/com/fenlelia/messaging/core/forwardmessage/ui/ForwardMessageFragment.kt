/*
 * Shows a screen for forwarding one message to several conversations, with editable text and a
 * send button. newInstance packs the message details into the arguments bundle. onActivityCreated
 * reads that bundle to build the view model, subscribes to its live data and asks it to load
 * conversations. onViewCreated wires the toolbar, the list, the selection counter and the text
 * input. Picks from the adapter are copied into the view model, the send button calls
 * forwardMessage, and a forwarded event opens a dialog that finishes the host activity.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.view.decorators.DividerItemDecorator
import com.fenlelia.messaging.core.common.ui.utils.isTablet
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ForwardMessageFragment :
    Fragment(R.layout.mc_forward_message_fragment) {

    /**
     * Assigned in onActivityCreated, and only when arguments are present; newInstance always
     * supplies them.
     */
    private lateinit var viewModel: ForwardMessageViewModel

    /**
     * Each lazy view lookup runs once and keeps its first result, so it must first be read after
     * the view exists.
     */
    private val mcToolbar by lazy {
        view?.findViewById<Toolbar>(R.id.mc_forward_message_toolbar)
    }

    private val mcConversationRecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.mc_forward_message_conversations)
    }

    private val mcTextInput by lazy {
        view?.findViewById<EditText>(R.id.mc_forward_message_text_input)
    }

    private val mcSendButton by lazy { view?.findViewById<SendImageButton>(R.id.mc_forward_message_send_button) }

    private val mcConversationsSelectedLimitText by lazy { view?.findViewById<TextView>(R.id.mc_forward_message_conversations_selected_limit_text) }

    /**
     * The adapter gets a renderer built with this fragment's Glide request manager, a callback for
     * selection changes, and the selection cap read from resources.
     */
    private val conversationsAdapter: ConversationPartnerAndIntegrationInfoAdapter by lazy {
        ConversationPartnerAndIntegrationInfoAdapter(
            MessagingUI.provideConversationListRendererBuilder(
                this.requireContext(),
                Glide.with(this)
            ),
            this::onConversationSelected,
            resources.getInteger(
                R.integer.mc_forward_message_max_selected_conversations
            )
        )
    }

    private fun observeViewModel() {

        // Each new list replaces the adapter contents, then the list scrolls back to the top.
        viewModel.conversationPartnerAndIntegrationInfoListLiveData.observe(viewLifecycleOwner) { conversationsList ->
            conversationsAdapter.syncList(conversationsList)
            mcConversationRecyclerView?.smoothScrollToPosition(0)
        }

        // The dialog opens only when the event yields non-null content. It cannot be cancelled, so
        // its button is the only way out, and that button closes the whole activity.
        viewModel.isMessageForwardedEvent.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                context
                    ?.let { context ->
                        MaterialAlertDialogBuilder(context).setTitle(R.string.mc_forward_message_confirmation_dialog_title)
                            .setMessage(R.string.mc_forward_message_confirmation_dialog_text)
                            .setPositiveButton(R.string.mc_forward_message_confirmation_dialog_action) { _, _ ->
                                activity?.finish()
                            }.setCancelable(false).show()
                    }
            }
        }

        viewModel.submitButtonEnableLiveData.observe(viewLifecycleOwner) { isEnable ->
            mcSendButton?.isEnabled = isEnable
        }
    }

    /**
     * Called by the adapter with the full current selection. For example, two picked with a cap of
     * five gives the counter string the arguments 2 and 5.
     */
    private fun onConversationSelected(selectedConversations: List<ConversationModel>) {
        mcConversationsSelectedLimitText?.text = getString(
            R.string.mc_forward_message_conversations_exceed_limit,
            selectedConversations.size,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )
        // The view model holds the selection that forwardMessage acts on.
        viewModel.selectedConversationList = selectedConversations
    }

    private fun setupToolbar() {
        activity?.let { activity ->
            val activityCompat = activity as AppCompatActivity
            activityCompat.setSupportActionBar(mcToolbar)
            // The up arrow shows on phones, and on tablets only when the host is
            // ConversationActivity.
            if (!context.isTablet() || activity is ConversationActivity) {
                activityCompat.supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }

    /**
     * Pushes a selection the view model already holds back into the adapter, as a mutable copy,
     * and refreshes the counter to match.
     */
    private fun updateSelectedConversationStatus(selectedConversationList: List<ConversationModel>) {
        conversationsAdapter.selectedConversations = selectedConversationList.toMutableList()
        mcConversationsSelectedLimitText?.text = getString(
            R.string.mc_forward_message_conversations_exceed_limit,
            selectedConversationList.size,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These keys and defaults must match those written in newInstance; a missing string
        // becomes empty.
        arguments?.let {
            viewModel = MessagingUI.objectLocator.provideForwardMessageViewModel(
                this,
                it.getString("MESSAGE_ID", ""),
                it.getString("FORWARD_MESSAGE_TEXT", ""),
                it.getBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", false),
                it.getString("PARTNER_ID", ""),
                it.getString("CONVERSATION_ID", ""),
                it.getString("ITEM_ID", ""),
                SenderType.fromString(it.getString("FORWARD_MESSAGE_SENDER_TYPE", "") ?: "")
            )
        }
        // Observers use viewLifecycleOwner, which exists here because onViewCreated has already
        // run.
        observeViewModel()
        // Restores any selection kept by the view model and overwrites the zero count set in
        // onViewCreated.
        updateSelectedConversationStatus(viewModel.selectedConversationList)
        viewModel.loadConversationsFromDatabase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        mcConversationRecyclerView?.addItemDecoration(DividerItemDecorator(requireContext(), RecyclerView.VERTICAL))
        mcConversationRecyclerView?.adapter = conversationsAdapter
        // Placeholder count of zero until onActivityCreated applies the real selection.
        mcConversationsSelectedLimitText?.text = getString(
            R.string.mc_forward_message_conversations_exceed_limit,
            0,
            resources.getInteger(R.integer.mc_forward_message_max_selected_conversations)
        )
        // The lambda reads viewModel only on click, by which time onActivityCreated has assigned
        // it.
        mcSendButton?.setOnClickListener { viewModel.forwardMessage() }
        mcTextInput?.let { editText ->
            editText.setText(arguments?.getString("FORWARD_MESSAGE_TEXT", ""))
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Each edit stores the whole current text, not just the changed range.
                    viewModel.forwardMessageText = s.toString()
                }
            })
        }
    }

    companion object {
        val TAG: String = ForwardMessageFragment::class.java.simpleName
        /**
         * Builds the fragment with every value stored in its arguments bundle, so
         * onActivityCreated can rebuild the view model from them.
         */
        fun newInstance(
            messageId: String,
            messageText: String,
            isUserMessage: Boolean,
            partnerId: String,
            conversationId: String,
            itemId: String,
            senderType: String
        ): ForwardMessageFragment = ForwardMessageFragment().apply {
            arguments = Bundle().apply {
                putString("MESSAGE_ID", messageId)
                putString("FORWARD_MESSAGE_TEXT", messageText)
                putBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", isUserMessage)
                putString("PARTNER_ID", partnerId)
                putString("CONVERSATION_ID", conversationId)
                putString("ITEM_ID", itemId)
                putString("FORWARD_MESSAGE_SENDER_TYPE", senderType)
            }
        }
    }
}
