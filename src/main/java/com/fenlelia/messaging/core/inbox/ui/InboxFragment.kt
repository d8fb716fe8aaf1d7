/*
 * Shows the messaging inbox: it renders conversations from the view model's state flow and turns
 * the view model's one-off events into navigation, dialogs and snackbars. In onViewCreated the
 * fragment binds the layout and chooses two-pane or single-pane mode by whether a
 * singlePaneContainer view exists. It then builds the adapter, whose row callbacks go straight
 * back to the view model, and prepares the main and bulk-selection toolbars before collecting
 * state and events. Each state emission updates the list, the view switcher page, the tablet
 * detail pane, both toolbars, the back callback and the auto-reply bar. The isTablet flag is
 * written there and read later by navigation and the detail-pane logic.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationBottomSheetDialog
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.view.decorators.DividerItemDecorator
import com.fenlelia.messaging.core.common.ui.base.widget.showSnackBar
import com.fenlelia.messaging.core.common.ui.utils.showOkDialog
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.ui.ConversationFragment
import com.fenlelia.messaging.core.conversation.ui.EmptyConversationFragment
import com.fenlelia.messaging.core.databinding.McInboxContentViewBinding
import com.fenlelia.messaging.core.databinding.McInboxSinglePaneFragmentBinding
import com.fenlelia.messaging.core.inbox.data.AutoReplyBar
import com.fenlelia.messaging.core.inbox.ui.adapter.InboxAdapter
import com.fenlelia.messaging.core.inbox.ui.worker.InitializeConversationListMessagesWorker
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.text.DateFormat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Passing the layout id to Fragment lets super.onCreateView inflate it, so onCreateView below only
 * has to swap in a themed inflater.
 */
public class InboxFragment : Fragment(R.layout.mc_inbox_fragment) {

    /**
     * Created lazily on first access, so the factory from the object locator is only asked for
     * once the fragment first touches viewModel.
     */
    private val viewModel: InboxViewModel by viewModels {
        MessagingUI.objectLocator.provideInboxViewModelFactory(owner = this)
    }

    /**
     * These properties are read from MessagingUI.objectLocator when the fragment is constructed,
     * so the locator must already be set up before any InboxFragment instance is created.
     */
    private val inboxToolbarRouting: InboxToolbarRouting = MessagingUI.objectLocator.provideInboxToolbarRouting()

    private val inboxRouting: InboxRouting = MessagingUI.objectLocator.provideInboxRouting()

    private val autoReplyTimeFormat: DateFormat = MessagingUI.objectLocator.provideAutoReplyTimeFormat()

    /**
     * Registered as a property initializer because an activity-result launcher must be registered
     * before the fragment reaches CREATED; launching happens later in navigateToReportScreen.
     */
    private val reportActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val partnerId = result.data?.getStringExtra("PARTNER_ID")

            // The block-after-report path runs only when the result code is exactly 102 and a
            // PARTNER_ID extra came back; any other result, including a cancel or a missing extra,
            // is ignored.
            if (result.resultCode == 102 && partnerId != null) {
                viewModel.onBlockAfterReport(partnerId)
            }
        }

    /**
     * Set in onViewCreated from the layout and read by navigateToConversation and
     * updateSelectedScreen, so it must be assigned before either runs.
     */
    private var isTablet = false

    /**
     * The routing inflates the toolbar and may return null; every later use goes through safe
     * calls, so a layout without a main toolbar simply skips these steps.
     */
    private fun initMainToolbar(): Toolbar? {
        val toolbar = inboxToolbarRouting.inflateToolbar(
            requireActivity(),
            requireView(),
            object : ToolbarListener {
                override fun onActivateBulkSelectionClicked() {
                    viewModel.onEnableSelectionModeClicked()
                }

                override fun onAutoReplyConfigurationClicked() {
                    viewModel.onAutoReplyConfigurationClicked()
                }

                override fun onMarkAllConversationsAsReadClicked() {
                    viewModel.onMarkAllConversationsAsReadClicked()
                }
            }
        )

        // Feature flags hide menu items at creation time; updateToolbar reapplies the same flags
        // on every state through isItemActive, so a disabled item stays hidden even when the list
        // has items.
        toolbar?.menu?.findItem(R.id.mc_inbox_mark_all_conversations_as_read)?.isVisible =
            isActiveMarkConversationAsRead()

        toolbar?.menu?.findItem(R.id.mc_inbox_auto_replies_settings)?.isVisible = isActiveAutoReplyConfig()

        return toolbar
    }

    private fun isActiveAutoReplyConfig(): Boolean {
        return MessagingUI.objectLocator.provideIsActiveAutoReplyConfiguration()
    }

    private fun isActiveMarkConversationAsRead(): Boolean {
        return MessagingUI.objectLocator.provideIsActiveMarkConversationAsRead()
    }

    /**
     * The bulk-selection toolbar is always returned non-null; its visibility is toggled per state
     * by updateToolbar rather than being inflated on demand.
     */
    private fun initBulkSelectionToolbar(): Toolbar {
        val toolbar = inboxToolbarRouting.provideBulkSelectionToolbar(requireActivity(), requireView())
        toolbar.setNavigationIcon(inboxToolbarRouting.provideDeactivateBulkSelectionIcon())
        toolbar.setNavigationOnClickListener {
            viewModel.onDisableSelectionModeClicked()
        }
        toolbar.inflateMenu(inboxToolbarRouting.provideBulkSelectionMenu())
        // Item ids come from the routing at click time, so the when compares against runtime
        // values; unknown ids return false so the click is not consumed.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                inboxToolbarRouting.provideDeleteItemId() -> viewModel.onDeleteSelectedConversationsClicked()
                inboxToolbarRouting.provideMarkAsReadItemId() -> viewModel.onMarkSelectedConversationsAsReadClicked()
                inboxToolbarRouting.provideCancelSelectionItemId() -> viewModel.onDisableSelectionModeClicked()
                inboxToolbarRouting.provideSelectAllItemId() -> viewModel.onSelectAllConversationsClicked()
                else -> return@setOnMenuItemClickListener false
            }
            return@setOnMenuItemClickListener true
        }
        toolbar.menu.findItem(R.id.mc_inbox_execute_bulk_mark_as_read)?.isVisible =
            isActiveMarkConversationAsRead()
        return toolbar
    }

    /**
     * Items without a feature flag count as active; only the two flagged items depend on the
     * object locator.
     */
    private fun isItemActive(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mc_inbox_mark_all_conversations_as_read -> isActiveMarkConversationAsRead()
            R.id.mc_inbox_auto_replies_settings -> isActiveAutoReplyConfig()
            else -> true
        }
    }

    private fun navigateToAutoRepliesConfigurationScreen() {
        AutoReplyConfigurationBottomSheetDialog().show(childFragmentManager, "AutoRepliesSettingsBottomSheetDialog")
    }

    /**
     * On tablets the conversation replaces the detail pane with commitNow, so the change is
     * applied before the next state update checks that pane. On phones it starts an activity
     * instead, and itemData.id and itemData.type must be non-null there or the !! throws.
     */
    private fun navigateToConversation(partnerId: String, itemData: ItemData) {
        if (isTablet) {
            val conversationFragment =
                ConversationFragment.newInstance(
                    conversationId = null,
                    partnerId = partnerId,
                    itemData = itemData
                )
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.conversationFragmentContainer,
                    conversationFragment,
                    TAG
                )
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitNow()
        } else {
            val createConversationData = CreateConversationData(
                itemId = itemData.id!!,
                itemType = itemData.type!!,
                partnerId = partnerId,
            )

            val intent = MessagingUI.objectLocator.provideConversationActivityIntent(
                requireContext(),
                createConversationData,
                itemData,
            ).apply {
                // REORDER_TO_FRONT brings an already running conversation activity to the front of
                // the task instead of stacking another copy.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            startActivity(intent)
        }
    }

    /**
     * The result of the report screen returns through reportActivityLauncher, which may trigger
     * onBlockAfterReport.
     */
    private fun navigateToReportScreen(partnerId: String, itemId: String, itemType: String) {
        reportActivityLauncher.launch(
            MessagingUI.objectLocator.provideReportUserActivityIntent(
                requireContext(),
                partnerId,
                itemType,
                itemId
            )
        )
    }

    /**
     * Each ConversationsInitialised event enqueues a fresh one-time request with no unique name,
     * so repeated events queue repeated work.
     */
    private fun onConversationsInitialised() {
        WorkManager.getInstance(requireContext()).enqueue(
            OneTimeWorkRequestBuilder<InitializeConversationListMessagesWorker>().build()
        )
    }

    private fun showActionRequiresConnectivity() {
        showOkDialog(
            childFragmentManager,
            message = getString(R.string.mc_device_offline_error),
            buttonText = getString(R.string.mc_dialog_ok),
            title = getString(R.string.mc_device_offline_error_title)
        )
    }

    private fun showBlockError() {
        showSnackBar(getString(R.string.mc_error_blocking_user))
    }

    private fun showBlockUserErrorWhenIntegrationOnGoing() {
        showOkDialog(
            childFragmentManager,
            message = getString(R.string.mc_error_block_not_available_when_integration_on_going),
            buttonText = getString(R.string.mc_dialog_ok)
        )
    }

    /**
     * Quantity 1 selects the singular wording of the shared plural; the positive button confirms
     * deletion for this one key only.
     */
    private fun showConfirmDeleteConversation(key: InboxItemKey) {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.mc_dialog_yes) { _, _ ->
                viewModel.onDeleteConversationsConfirmed(key)
            }
            .setNegativeButton(R.string.mc_dialog_cancel, InboxDialogCancelListener())
            .setMessage(
                resources.getQuantityString(
                    R.plurals.mc_check_delete_conversation_plural,
                    1
                )
            )
            .show()
    }

    /**
     * With selectedItemsCount 3 the plural resource picks its many-items form; the count is passed
     * only as the quantity, not as a format argument.
     */
    private fun showConfirmDeleteSelectConversations(selectedItemsCount: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.mc_dialog_yes) { _, _ -> viewModel.onDeleteSelectedConversationsConfirmed() }
            .setNegativeButton(R.string.mc_dialog_cancel, InboxDialogCancelListener())
            .setMessage(
                resources.getQuantityString(
                    R.plurals.mc_check_delete_conversation_plural,
                    selectedItemsCount
                )
            )
            .show()
    }

    /**
     * The snackbar is only shown when the routing allows the offline bar for this context;
     * otherwise ConnectivityLost produces nothing on screen.
     */
    private fun showConnectivityLost(view: View) {
        if (inboxRouting.shouldShowOfflineBar(requireContext())) {
            Snackbar.make(view, R.string.mc_device_offline, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun showConversationsDeleted(count: Int) {
        val resource = resources.getQuantityString(R.plurals.mc_removed_conversation_plural, count)
        showSnackBar(resource)
    }

    private fun showDeleteError() {
        showSnackBar(R.string.mc_error_removing_conversation)
    }

    private fun showDeleteUserErrorWhenIntegrationOnGoing() {
        showOkDialog(
            childFragmentManager,
            message = getString(R.string.mc_error_delete_not_available_when_integration_on_going),
            buttonText = getString(R.string.mc_dialog_ok)
        )
    }

    private fun showGenericError() {
        showSnackBar(getString(R.string.mc_generic_error_message))
    }

    private fun showSelectErrorWhenIntegrationOnGoing() {
        showOkDialog(
            childFragmentManager,
            message = getString(R.string.mc_error_selection_not_available_when_integration_on_going),
            buttonText = getString(R.string.mc_dialog_ok)
        )
    }

    private fun showServerConnectivityError() {
        showSnackBar(getString(R.string.mc_connectivity_error_message))
    }

    private fun showUnblockError() {
        showSnackBar(getString(R.string.mc_error_unblocking_user))
    }

    /**
     * The snackbar's action undoes the block for the same partnerId that was just blocked.
     */
    private fun showUndoUserBlocked(partnerId: String) {
        showSnackBar(R.string.mc_inbox_user_has_been_blocked) {
            viewModel.onUndoBlockedClicked(partnerId)
        }
    }

    private fun showUserUnblocked() {
        showSnackBar(R.string.mc_inbox_user_has_been_unblocked)
    }

    /**
     * Exposed for tests so the bar can be checked with a binding and state built by hand.
     */
    @VisibleForTesting
    internal fun updateAutoReplyBar(
        binding: McInboxContentViewBinding,
        autoReplyBar: AutoReplyBar?,
        isInboxLoading: Boolean
    ) =
        with(binding) {
            // While loading, or with no bar data, the bar keeps whatever it showed before instead
            // of being hidden.
            if (autoReplyBar == null || isInboxLoading) {
                return@with
            }
            mcAutoReplyBarDivider.isVisible = autoReplyBar.enabled
            mcInboxAutoReplyBar.isVisible = autoReplyBar.enabled
            // Always-send wins over any time interval; an empty interval returns early, leaving
            // the old text and no new click listener.
            mcAutoReplyBarTimeText.text = when {
                autoReplyBar.isAlwaysSend -> context?.getString(R.string.mc_auto_reply_schedule_item_always_title)
                autoReplyBar.timeInterval.isEmpty() -> return@with
                else -> {
                    // The first and second interval entries are formatted as the start and end
                    // times, so a non-empty interval is read as a pair.
                    context?.getString(
                        R.string.mc_auto_reply_bar_selected_time_text,
                        autoReplyTimeFormat.format(autoReplyBar.timeInterval[0].time),
                        autoReplyTimeFormat.format(autoReplyBar.timeInterval[1].time)
                    )
                }
            }
            mcInboxAutoReplyBar.setOnClickListener {
                viewModel.onAutoReplyConfigurationClicked()
            }
        }

    @VisibleForTesting
    internal fun updateMainScreen(
        binding: McInboxSinglePaneFragmentBinding,
        state: InboxState
    ) {
        // Login wins over everything. For example, empty items with loading true stay on page 0
        // (the list) so a spinner or partial list can show, and empty items with loading false
        // switch to page 1.
        val nextState = when {
            state.loginRequired -> INBOX_LOGIN_REQUIRED
            state.items.isEmpty() && !state.loading -> INBOX_EMPTY_LIST_VIEW_POSITION
            else -> INBOX_LIST_VIEW_POSITION
        }
        // Only switching on a change means loginRequiredDisplayed fires once per move to the login
        // page, not on every emission while it stays there.
        if (nextState != binding.mcViewSwitcher.displayedChild) {
            binding.mcViewSwitcher.displayedChild = nextState
            if (nextState == INBOX_LOGIN_REQUIRED) {
                inboxRouting.loginRequiredDisplayed()
                // The click listener is attached to the login page view itself, so a tap anywhere
                // on it opens the login screen.
                binding.mcViewSwitcher.currentView?.setOnClickListener {
                    inboxRouting.goToLoginScreen(requireContext())
                }
            }
        }
    }

    @VisibleForTesting
    internal fun updateSelectedScreen(
        hasSelectedScreen: Boolean
    ) {
        // Lazy, so the fragment lookup only runs after the isTablet and hasSelectedScreen checks
        // pass; an empty container (null) also counts as hidden and gets the placeholder.
        val isEmptyFragmentHidden by lazy {
            childFragmentManager.findFragmentById(R.id.conversationFragmentContainer)
                .let { it !is EmptyConversationFragment }
        }
        // Replaces the detail pane with the empty placeholder only when nothing is selected and
        // the placeholder is not already there, so repeated states do not restart the fade.
        if (isTablet && !hasSelectedScreen && isEmptyFragmentHidden) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.conversationFragmentContainer,
                    EmptyConversationFragment(),
                    TAG
                )
                .setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_FADE
                )
                .commitNow()
        }
    }

    @VisibleForTesting
    internal fun updateToolbar(toolbar: Toolbar?, bulkSelectionToolbar: Toolbar, state: InboxState) {
        // The main toolbar and the bulk toolbar are shown as exact opposites of isSelectionMode.
        toolbar?.isVisible = !state.isSelectionMode
        toolbar?.menu?.apply {
            findItem(R.id.mc_inbox_mark_all_conversations_as_read)?.apply {
                isEnabled = state.hasAnyUnreadConversation
            }
            // Iterates over every menu item by index. Each one is visible only with a non-empty
            // list, no login requirement, and its feature flag on.
            repeat(size()) {
                val item = getItem(it)
                item.isVisible = state.items.isNotEmpty() && !state.loginRequired &&
                        isItemActive(item)
            }
        }
        bulkSelectionToolbar.isVisible = state.isSelectionMode

        val bulkSelectionToolbarTitleResId = inboxToolbarRouting.provideBulkSelectionToolbarTitle()
        // The count is passed both as the quantity and as the format argument; for example, 3
        // selected chooses the plural form and fills in 3.
        val bulkSelectionToolbarTitle = requireContext().resources.getQuantityString(
            bulkSelectionToolbarTitleResId,
            state.selectedItemsCount,
            state.selectedItemsCount
        )
        bulkSelectionToolbar.title = bulkSelectionToolbarTitle
        bulkSelectionToolbar.setTitleTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.mc_extra_toolbar_text_color
            )
        )

        // Delete is shown only once at least one conversation is selected.
        bulkSelectionToolbar.menu?.findItem(
            inboxToolbarRouting.provideDeleteItemId()
        )?.isVisible = state.selectedItemsCount > 0

        bulkSelectionToolbar.menu?.findItem(
            inboxToolbarRouting.provideOptionsItemId()
        )?.isVisible = state.selectedItemsCount >= 0

        // Mark-as-read is enabled only when the view model reports the selected conversations as
        // unread.
        bulkSelectionToolbar.menu?.findItem(
            inboxToolbarRouting.provideMarkAsReadItemId()
        )?.isEnabled = state.areSelectedConversationsUnread
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // newInstance stores null when no theme is given, and getInt then yields 0, so the plain
        // inflater is used; a non-zero style id wraps the context in that theme.
        val inboxTheme = arguments?.getInt(INBOX_THEME_KEY) ?: 0
        val inflaterWithTheme = if (inboxTheme != 0) {
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), inboxTheme))
        } else {
            inflater
        }
        return super.onCreateView(inflaterWithTheme, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The singlePaneContainer view exists only in the two-pane layout; when it is missing the
        // root view itself is bound as the single-pane binding.
        val singlePaneContainer = view.findViewById<View>(R.id.singlePaneContainer)
        val binding = McInboxSinglePaneFragmentBinding.bind(singlePaneContainer ?: view)
        val contentContainer = binding.mcViewSwitcher
        // The first child of the view switcher is the content page, matching
        // INBOX_LIST_VIEW_POSITION 0.
        val contentBinding = McInboxContentViewBinding.bind(contentContainer[0])
        isTablet = singlePaneContainer != null
        // isTablet is already set at this point, so the adapter gets the correct mode; every row
        // interaction is forwarded straight to the view model.
        val adapter = InboxAdapter(
            requestManager = Glide.with(this),
            resourceProvider = MessagingUI.imageResourceProvider,
            typefaceProvider = MessagingUI.inboxTypefaceProvider,
            elapsedTimeDisplay = MessagingUI.objectLocator.provideElapsedTimeDisplay(requireContext()),
            isAvatarEnabled = MessagingUI.objectLocator.provideIsActiveDisplayAvatarsInInbox(),
            isActiveReportUser = MessagingUI.objectLocator.provideIsActiveReportUser(),
            isActiveMarkConversationAsRead = isActiveMarkConversationAsRead(),
            isTablet = isTablet,
            onItemDisplayed = viewModel::onItemDisplayed,
            onItemClicked = viewModel::onItemClicked,
            onItemLongClicked = viewModel::onItemLongClicked,
            onMenuItemClicked = viewModel::onMenuItemClicked,
            onUnBlockClicked = viewModel::onUnBlockClicked,
            onBlockClicked = viewModel::onBlockClicked,
            onReportClicked = viewModel::onReportClicked,
            onMarkAsReadClicked = viewModel::onMarkAsReadClicked,
            onDeleteClicked = viewModel::onDeleteClicked
        )
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items, so a restore is not lost on the empty first list.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        contentBinding.mcRecyclerView.adapter = adapter
        val recycler = contentBinding.mcRecyclerView
        recycler.addItemDecoration(DividerItemDecorator(requireContext(), DividerItemDecoration.VERTICAL))
        // The cast assumes the recycler's layout manager is a LinearLayoutManager; it is used to
        // read and reset the first visible position.
        val layoutManager = contentBinding.mcRecyclerView.layoutManager as LinearLayoutManager
        val toolbar = initMainToolbar()
        val bulkSelectionToolbar = initBulkSelectionToolbar()
        // Registered disabled; each state sets it to isSelectionMode, so Back leaves selection
        // mode in that mode and keeps its default behavior otherwise.
        val backPressHandled = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            viewModel.onDisableSelectionModeClicked()
        }
        // The request key matches the tag used when showing the bottom sheet. A missing "update"
        // flag reads as false, so nothing reloads.
        childFragmentManager.setFragmentResultListener(
            "AutoRepliesSettingsBottomSheetDialog",
            this
        ) { _, bundle ->
            val updated = bundle.getBoolean("update")
            if (updated) {
                viewModel.onAutoReplyConfigurationChanged()
            }
        }
        // Collected with the view lifecycle, so emissions are handled only while the fragment's
        // view is at least STARTED.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { state ->
            val shouldScrollToTop = contentBinding.mcRecyclerView.computeVerticalScrollOffset() == 0 &&
                    layoutManager.findFirstVisibleItemPosition() == 0
            // The scroll runs in the commit callback after the diff is applied, so rows inserted
            // above the old first item stay visible instead of pushing it down.
            adapter.submitList(state.items) {
                if (shouldScrollToTop) {
                    layoutManager.scrollToPosition(0)
                }
            }
            // The updates run in this order on every emission. The list is submitted first, and
            // the auto-reply bar is updated last with the same loading flag.
            updateMainScreen(binding, state)
            updateSelectedScreen(state.hasSelectedScreen)
            updateToolbar(toolbar, bulkSelectionToolbar, state)
            backPressHandled.isEnabled = state.isSelectionMode
            updateAutoReplyBar(contentBinding, state.autoReplyBar, state.loading)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Data-carrying events are matched by type and read through their properties, and the rest
        // are matched by equality; any event matching no branch is ignored.
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { event ->
            when {
                event is InboxEvent.NavigateToConversation -> {
                    navigateToConversation(event.partnerId, event.itemData)
                }
                event is InboxEvent.NavigateToReport -> {
                    navigateToReportScreen(event.partnerId, event.itemId, event.itemType)
                }
                event is InboxEvent.NavigateToAutoReplies -> navigateToAutoRepliesConfigurationScreen()
                event is InboxEvent.ConfirmDeleteSelectedConversations -> {
                    showConfirmDeleteSelectConversations(event.count)
                }
                event is InboxEvent.ConfirmDeleteConversation -> showConfirmDeleteConversation(event.itemKey)
                event is InboxEvent.UserBlocked -> showUndoUserBlocked(event.partnerId)
                event is InboxEvent.UserUnblocked -> showUserUnblocked()
                event is InboxEvent.ConversationsDeleted -> {
                    showConversationsDeleted(event.count)
                }
                event == InboxEvent.ConversationsInitialised -> onConversationsInitialised()
                event == InboxEvent.IntegrationBlockError -> showBlockUserErrorWhenIntegrationOnGoing()
                event == InboxEvent.IntegrationDeleteError -> showDeleteUserErrorWhenIntegrationOnGoing()
                event == InboxEvent.IntegrationSelectError -> showSelectErrorWhenIntegrationOnGoing()
                event == InboxEvent.ActionRequiresConnectivity -> showActionRequiresConnectivity()
                // The offline snackbar is anchored to the recycler captured above.
                event == InboxEvent.ConnectivityLost -> showConnectivityLost(recycler)
                event == InboxEvent.BlockError -> showBlockError()
                event == InboxEvent.UnblockError -> showUnblockError()
                event == InboxEvent.DeleteError -> showDeleteError()
                event == InboxEvent.GenericError -> showGenericError()
                event == InboxEvent.ConnectivityError -> showServerConnectivityError()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    public companion object {

        /**
         * This tag is shared by both fragments put into the detail container, conversation and
         * placeholder alike.
         */
        public val TAG: String = InboxFragment::class.java.simpleName

        /** The delete confirmations' cancel (InboxDialogCancelListener): closes the dialog. */
        @JvmStatic
        public fun onAsk2DeleteCancelClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * These positions are child indexes of mcViewSwitcher: 0 content, 1 empty list, 2 login
         * required.
         */
        private const val INBOX_EMPTY_LIST_VIEW_POSITION = 1
        private const val INBOX_LIST_VIEW_POSITION = 0
        private const val INBOX_LOGIN_REQUIRED = 2

        private const val INBOX_THEME_KEY = "INBOX_THEME_KEY"

        /**
         * [inboxTheme] expects a resource with the style of the inbox
         */
        public fun newInstance(@StyleRes inboxTheme: Int? = null): InboxFragment {
            // The theme is always put into the arguments, even when null, and onCreateView treats
            // that null as no theme.
            return InboxFragment().apply {
                arguments = bundleOf(
                    INBOX_THEME_KEY to inboxTheme
                )
            }
        }
    }
}
