/*
 * Shows one conversation and implements the callbacks its presenters use to drive the screen.
 * onCreate builds a ConversationPresenter and an input-action presenter from MessagingUI's object
 * locator, choosing the presenter by the fragment arguments. onCreateView and onViewCreated then
 * inflate the layout, look up views and assemble a reverse-ordered message list from a
 * ConcatAdapter. Presenter output comes back through the Ui overrides, which push lists into
 * adapters, toggle views or open dialogs and screens. User actions from clicks, menus and the
 * reply bar flow back into conversationPresenter. The presenter must exist before any view wiring,
 * and showing the keyboard collapses the item app bar while hiding it expands the bar again.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.R.animator
import com.fenlelia.messaging.core.R.color
import com.fenlelia.messaging.core.R.dimen
import com.fenlelia.messaging.core.R.id
import com.fenlelia.messaging.core.R.integer
import com.fenlelia.messaging.core.R.layout
import com.fenlelia.messaging.core.R.plurals
import com.fenlelia.messaging.core.R.string
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.common.ui.base.BaseFragment
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import com.fenlelia.messaging.core.common.ui.base.widget.showSnackBar
import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.common.ui.utils.MessagingConversationAlertResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.hideKeyboard
import com.fenlelia.messaging.core.common.ui.utils.isPortrait
import com.fenlelia.messaging.core.common.ui.utils.isTablet
import com.fenlelia.messaging.core.common.ui.utils.showOkDialog
import com.fenlelia.messaging.core.common.utils.CenterSmoothScroller
import com.fenlelia.messaging.core.common.utils.FileOpener
import com.fenlelia.messaging.core.confirmshare.ui.ConfirmShareMessageDialog
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.AttachmentPreviewListener
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.DocumentPreviewDialogFragment
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.PicturePreviewDialogFragment
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertActionAdapter
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertActionClickUi
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertWebViewFragment
import com.fenlelia.messaging.core.conversation.ui.model.ConversationFooterModel
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationInputActionPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageWebViewFragment
import com.fenlelia.messaging.core.conversation.ui.views.ConversationAlertView
import com.fenlelia.messaging.core.conversation.ui.views.ConversationItemView
import com.fenlelia.messaging.core.conversation.ui.worker.SEND_MESSAGE_WORKER_ERROR
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageRequestModel
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageWorker
import com.fenlelia.messaging.core.conversation.ui.worker.createData
import com.fenlelia.messaging.core.forwardmessage.ui.ForwardMessageActivity
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationListenerManager
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationWebViewFragment
import com.fenlelia.messaging.core.notification.data.usecase.CancelNotification
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson

import timber.log.Timber

import java.io.File
import java.util.Date

/**
 * Screen-level class that several presenters and adapters call back into through the interfaces it
 * implements. It holds the view references, adapters and handlers, and the lifecycle overrides
 * pass lifecycle events on to the message adapter.
 */
@Mockable
@Suppress("MagicNumber")
open class ConversationFragment : BaseFragment(),
    ConversationPresenter.Ui, IntegrationClickUi, ConversationAlertActionClickUi, SystemMessageClickUi,
    IntegrationListenerManager.IntegrationListener, ConversationInputActionPresenter.Ui, AttachmentPreviewListener {
    /**
     * Every IntegrationAdapter built by mapUiElementToAdapter is added here, one per configured
     * area that lists Integrations. updateIntegrations syncs them all with the same list, and
     * onDestroyView destroys and clears them so a recreated view does not keep stale adapters.
     */
    private val integrationAdapterList: MutableList<IntegrationAdapter> = mutableListOf()
    /**
     * Lazy, so it is built on first use, after onCreate has assigned conversationPresenter. The
     * single instance is returned for every area that lists MessageTemplates, so one template sync
     * reaches all of them.
     */
    private val messageTemplateAdapter: MessageTemplateAdapter by lazy { MessageTemplateAdapter(conversationPresenter) }

    /**
     * Delay in milliseconds before the keyboard listener is attached in onViewCreated.
     */
    private val delayOpenKeyboardMilliseconds: Long = 500
    /**
     * Delay in milliseconds before the reply bar takes focus when a new conversation opens with
     * the keyboard.
     */
    private val delayOpenKeyboardForNewConversationMilliseconds: Long = 500
    /**
     * Delay in milliseconds before a conversation alert is filled in and expanded;
     * hideConversationAlert cancels the pending post if it has not run yet.
     */
    private val delayExpandConversationAlertMilliseconds: Long = 500
    /**
     * Icon size used in setConversationAlertIcon when there is no context to read the dimension
     * resource from.
     */
    private val defaultConversationAlertIconSize: Int = 24

    /**
     * These three flags are read once in onCreate and gate the typing status, the online status
     * and the report menu item.
     */
    private var isActiveTypingIndicator: Boolean = false
    private var isActivePresenceIndicator: Boolean = false
    private var isActiveReportUser: Boolean = false

    /**
     * Set by appBarLayoutCollapsed and appBarLayoutExpanded; the scroll listener reads it through
     * isExpandableAppBarLayout.
     */
    private var keyboardIsShowing: Boolean = false
    /**
     * Item bar height that animateAppBarDown restores. It is first read in onCreateView and is
     * refreshed when the up animation ends, just before the bar's height is set to 0.
     */
    private var appBarHeight: Int = 0
    /**
     * Captured in onPrepareOptionsMenu; until then prepareOptionsMenu(Boolean) has nothing to
     * update.
     */
    private var menu: Menu? = null
    private var conversationHeader: ConversationHeaderModel? = null

    private lateinit var gson: Gson
    private lateinit var cancelNotification: CancelNotification
    private lateinit var integrationListenerManager: IntegrationListenerManager
    private lateinit var glideRequestManager: RequestManager
    lateinit var conversationPresenter: ConversationPresenter
    private lateinit var conversationRouting: ConversationRouting

    /**
     * Set only when the parent fragment implements ConversationNavigationHandler; when it is null,
     * a deleted conversation finishes the host activity.
     */
    private var navigationHandler: ConversationNavigationHandler? = null

    /**
     * Each of these getters runs findViewById on root at every access, so root must already be
     * assigned in onCreateView. The !! throws if the layout lacks the id.
     */
    private val mcConversationFragmentKeyboardAwareConstraintLayout: KeyboardAwareConstraintLayout get() =
        root.findViewById<KeyboardAwareConstraintLayout>(R.id.mc_conversation_fragment_keyboard_aware_constraint_layout)!!
    private val mcRecyclerViewConversation: RecyclerView get() = root.findViewById<RecyclerView>(R.id.mc_recycler_view_messages)!!
    /**
     * Nullable, so layouts without the item bar skip the app bar height and animation work.
     */
    private val mcConversationItemBarContainer: AppBarLayout? get() = root.findViewById(R.id.mc_conversation_item_bar_container)
    private val mcConversationLoginRequiredView: View get() = root.findViewById<View>(R.id.mc_conversation_login_required_view)!!
    private val mcConversationAlertLayout: ConversationAlertView get() = root.findViewById<ConversationAlertView>(R.id.mc_conversation_alert_layout)!!
    private val mcConversationAlertTitle: TextView get() = root.findViewById<TextView>(R.id.mc_conversation_alert_title)!!
    private val mcConversationAlertText: TextView get() = root.findViewById<TextView>(R.id.mc_conversation_alert_text)!!
    private val mcConversationAlertIcon: ImageView get() = root.findViewById<ImageView>(R.id.mc_conversation_alert_icon)!!
    private val mcConversationAlertClose: ImageView get() = root.findViewById<ImageView>(R.id.mc_conversation_alert_close)!!
    private val mcRecyclerViewConversationAlertAction: RecyclerView get() = root.findViewById<RecyclerView>(R.id.mc_conversation_alert_actions)!!
    private val mcConversationGroup: Group get() = root.findViewById<Group>(R.id.mc_conversation_view_group)!!
    private val mcRecyclerViewAreaTopFirst: CustomAreaRecyclerView get() = root.findViewById<CustomAreaRecyclerView>(R.id.mc_conversation_area_top_first)!!
    private val mcRecyclerViewAreaBottomFirst: CustomAreaRecyclerView get() = root.findViewById<CustomAreaRecyclerView>(R.id.mc_conversation_area_bottom_first)!!
    private val mcRecyclerViewAreaBottomSecond: CustomAreaRecyclerView get() = root.findViewById<CustomAreaRecyclerView>(R.id.mc_conversation_area_bottom_second)!!

    /**
     * Posts the delayed alert expansion on the main thread; hideConversationAlert clears every
     * callback queued on it.
     */
    private val conversationAlertHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posts the delayed reply-bar focus for new conversations on the main thread.
     */
    private val keyboardHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The lateinit views and adapters below are assigned in initUiComponents, initAppBar and
     * initRecyclerView, so reading any of them before onViewCreated throws.
     */
    private lateinit var animAppBarDown: AnimatorSet
    private lateinit var animAppBarUp: AnimatorSet
    private lateinit var root: View
    private lateinit var toolbar: Toolbar
    private lateinit var appBarLayoutToolbar: AppBarLayout
    private lateinit var conversationAnchor: LinearLayout
    private lateinit var itemView: ConversationItemView
    private lateinit var partnerAvatarShapeableImageView: ShapeableImageView
    private lateinit var userName: TextView
    private lateinit var partnerStatusContainer: View
    private lateinit var reconnecting: View
    private lateinit var realTimeStatus: TextView
    private lateinit var statusBullet: ImageView
    private lateinit var replyBarFragment: ReplyBarFragment
    private lateinit var conversationRVLayoutManager: LinearLayoutManager
    /**
     * Nullable, so the lifecycle overrides and syncs before the list exists become no-ops.
     */
    private var messagesAdapter: MessagesAdapter? = null
    private lateinit var conversationAdapter: ConcatAdapter
    private lateinit var typingIndicatorAdapter: TypingIndicatorAdapter
    private lateinit var trustSignalsAdapter: TrustSignalsAdapter
    private lateinit var infoAreaAdapter: InfoAreaAdapter
    private lateinit var conversationAlertActionAdapter: ConversationAlertActionAdapter

    /**
     * Dependencies come from the object locator. initPresenters runs first because the lazy
     * template adapter, the share result listener and all later click wiring read
     * conversationPresenter. setHasOptionsMenu makes the menu callbacks further down fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ui = MessagingUI
        initPresenters(ui.objectLocator, savedInstanceState)
        gson = ui.objectLocator.provideGson()
        cancelNotification = ui.objectLocator.provideCancelNotification(requireActivity())
        integrationListenerManager = ui.objectLocator.provideIntegrationListenerManager()
        setHasOptionsMenu(true)
        isActiveTypingIndicator = ui.objectLocator.provideIsActiveUserTypingIndicator()
        isActivePresenceIndicator = ui.objectLocator.provideIsActiveUserPresenceIndicator()
        isActiveReportUser = ui.objectLocator.provideIsActiveReportUser()
        conversationRouting = ui.conversationRouting
        // Registered in onCreate so that a result from the share dialog reaches this fragment.
        setConfirmShareListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the view getters then read the ids from
        // this root.
        root = inflater.inflate(layout.mc_conversation_fragment, container, false)
        // Stays 0 when the layout has no item bar container.
        appBarHeight = mcConversationItemBarContainer?.layoutParams?.height ?: 0
        val rv = mcRecyclerViewConversation
        // Only the bottom padding is set here; setMessagesPaddingWithCustomAreas later recomputes
        // both top and bottom from the custom areas.
        rv.setPadding(
            rv.paddingLeft,
            rv.paddingTop,
            rv.paddingRight,
            rv.context.resources.getDimension(dimen.mc_small_gap).toInt()
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load our potential assigned callbacks
        parentFragment.let {
			// A null parent fails the is-check, so navigationHandler stays null.
			if(it is ConversationNavigationHandler){
                navigationHandler = it
            }
		}
        initUiComponents(view, savedInstanceState)
        setupToolbar()
        // The listener is attached after a delay posted on the layout view itself rather than
        // straight away.
        mcConversationFragmentKeyboardAwareConstraintLayout.postDelayed(
            { initKeyBoardListener() },
            delayOpenKeyboardMilliseconds
        )
        initRecyclerScrollListener()
        // Paired with remove in onDestroyView; onIntegrationFinished is the callback this
        // registration enables.
        integrationListenerManager.add(this)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The list is reverse-ordered, so position 0 is the newest message, drawn at the bottom.
     */
    override fun scrollMessageListToLastMessage() {
        mcRecyclerViewConversation.smoothScrollToPosition(0)
    }

    /**
     * CenterSmoothScroller scrolls the target row toward the middle of the list; nothing happens
     * while the list has no layout manager.
     */
    override fun scrollMessageListCenteredToPosition(position: Int) {
        mcRecyclerViewConversation.layoutManager?.let { layoutManager ->
            val centerSmoothScroller = CenterSmoothScroller(mcRecyclerViewConversation.context)
            centerSmoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(centerSmoothScroller)
        }
    }

    /**
     * The activity is cast to AppCompatActivity, so any other host throws. The up arrow is shown
     * on phones, and on tablets only when the host is ConversationActivity.
     */
    private fun setupToolbar() {
        activity?.let { activity ->
            (activity as AppCompatActivity).apply {
                setSupportActionBar(toolbar)
                // Example: a tablet inside ConversationActivity passes the second clause and shows
                // the arrow, while a tablet in any other activity shows none.
                if (!context.isTablet() || activity is ConversationActivity) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }

    private fun initKeyBoardListener() {
        // A shown keyboard collapses the item bar and blocks nested list scrolling; a hidden
        // keyboard does the opposite.
        mcConversationFragmentKeyboardAwareConstraintLayout.addListener { keyboardIsShown ->
            Timber.tag("MESSAGING_TAG")
            Timber.d("keyboardIsShown: $keyboardIsShown")
            if (keyboardIsShown) {
                appBarLayoutCollapsed()
            } else {
                appBarLayoutExpanded()
            }
        }
    }

    private fun initRecyclerScrollListener() {
        mcRecyclerViewConversation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Nested scrolling is switched off while the keyboard is up or the list is dragging or
            // settling; appBarLayoutExpanded switches it back on.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isExpandableAppBarLayout(newState)) {
                    recyclerView.isNestedScrollingEnabled = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // In this reversed list, being able to scroll in direction 1 means there is
                // content below the viewport, which holds newer messages. The anchor is therefore
                // shown only while the newest message is out of view, and clicking it calls
                // onAnchorClicked.
                conversationAnchor.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Example: an idle list with the keyboard hidden gives false and leaves nested scrolling
     * alone, while a list that is settling gives true.
     */
    private fun isExpandableAppBarLayout(scrollState: Int) =
        keyboardIsShowing || scrollState != RecyclerView.SCROLL_STATE_IDLE

    private fun initKeyBoardVisibility() {
        // Only a new conversation with the routing flag set gets the delayed focus request; every
        // other case hides the keyboard.
        if (conversationRouting.openKeyboardForNewConversation(context) && isNewConversation()) {
            keyboardHandler.postDelayed(
                { replyBarFragment.requestFocus() },
                delayOpenKeyboardForNewConversationMilliseconds
            )
        } else {
            hideKeyboardVisibility()
        }
    }

    private fun initPresenters(locator: MessagingUIObjectLocator, savedInstanceState: Bundle?) {
        // Missing state on first launch falls back to false.
        val enterToConversation = savedInstanceState?.getBoolean("ENTER_TO_CONVERSATION", false) ?: false
        val argsBundle = requireArguments()
        val extraTrackData = argsBundle.getParcelable<ExtraTrackingData>("CONVERSATION_EXTRA_TRACKING_DATA")
        // A parcelable read through the untyped Bundle.get and cast; the cast accepts null when
        // the key is absent.
        val createConversationDataArgs = argsBundle.get("CREATE_CONVERSATION_DATA") as CreateConversationData?
        val conversationRequest = ConversationRequest(
            conversationId = argsBundle.getString("CONVERSATION_ID"),
            partnerId = argsBundle.getString("PARTNER_ID") ?: createConversationDataArgs?.partnerId,
            itemType = createConversationDataArgs?.itemType,
            itemId = createConversationDataArgs?.itemId
        )
        // The check needs both no conversation id and no item type, item id and partner id before
        // it shows the error toast and finishes the host activity.
        if (conversationRequest.hasNoConversationId && conversationRequest.hasNoItemTypeItemIdAndPartnerId) {
            activity?.apply {
                Toast.makeText(this, string.mc_conversation_loading_error, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        // Three paths pick the presenter. A new conversation with creation data uses that data. A
        // new conversation without it uses the request, partner id and subject. An existing
        // conversation uses only the request. "New" means the arguments have no CONVERSATION_ID
        // key.
        conversationPresenter = if (isNewConversation()) {
            createConversationDataArgs?.let {
                locator.provideConversationPresenter(
                    createConversationDataArgs,
                    enterToConversation,
                    extraTrackData,
                    this
                )
            } ?: locator.provideConversationPresenter(
                conversationRequest = conversationRequest,
                partnerId = conversationRequest.partnerId,
                enterToConversation = enterToConversation,
                conversationSubject = argsBundle.getString("CONVERSATION_SUBJECT"),
                conversationExtraTrackingData = extraTrackData,
                conversationUi = this
            )
        } else {
            locator.provideConversationPresenter(
                conversationRequest = conversationRequest,
                enterToConversation = enterToConversation,
                conversationExtraTrackingData = extraTrackData,
                conversationUi = this
            )
        }
        // Both presenters are handed to the base fragment through addPresenter, and the
        // input-action presenter gets this fragment as its Ui.
        addPresenter(conversationPresenter)
        addPresenter(locator.provideConversationInputActionPresenter(this))
    }

    private fun initUiComponents(view: View, savedInstanceState: Bundle?) {
        // Glide is bound to this fragment before itemView needs a request manager.
        glideRequestManager = Glide.with(this)
        toolbar = view.findViewById<Toolbar>(R.id.mc_inbox_toolbar)!!
        appBarLayoutToolbar = view.findViewById<AppBarLayout>(R.id.mc_app_bar_top)!!
        conversationAnchor = view.findViewById<LinearLayout>(R.id.mc_conversation_anchor)!!
        conversationAnchor.setOnClickListener { conversationPresenter.onAnchorClicked() }
        itemView = view.findViewById<ConversationItemView>(R.id.mc_conversation_item_header)!!
        itemView.setRequestManager(glideRequestManager)
        userName = view.findViewById<TextView>(R.id.mc_toolbar_user_name)!!
        userName.setOnClickListener { conversationPresenter.onUsernameClicked() }
        partnerAvatarShapeableImageView = view.findViewById<ShapeableImageView>(R.id.mc_toolbar_avatar)!!
        partnerAvatarShapeableImageView.setOnClickListener { conversationPresenter.onAvatarToolbarClicked() }
        partnerStatusContainer = view.findViewById<View>(R.id.mc_partner_status_container)!!
        reconnecting = view.findViewById<View>(R.id.mc_reconnecting_view)!!
        realTimeStatus = view.findViewById<TextView>(R.id.mc_toolbar_status)!!
        statusBullet = view.findViewById<ImageView>(R.id.mc_status_bullet)!!
        // The reply bar is a child fragment declared in the layout; the cast throws if that id
        // holds another fragment type. It gets the presenter before initKeyBoardVisibility can
        // call requestFocus on it.
        replyBarFragment = childFragmentManager.findFragmentById(R.id.mc_conversation_reply_bar_view) as ReplyBarFragment
        replyBarFragment.setConversationPresenter(conversationPresenter)
        // These init calls run in this order: keyboard visibility, then app bar animators, then
        // the message list, then the alert close button.
        initKeyBoardVisibility()
        initAppBar()
        initRecyclerView(savedInstanceState)
        initConversationAlert()
    }

    private fun initAppBar() {
        // Both animator sets are loaded from animator resources and later retargeted at the item
        // bar container on each start.
        animAppBarDown = AnimatorInflater.loadAnimator(
            context,
            animator.down_animation
        ) as AnimatorSet
        animAppBarUp = AnimatorInflater.loadAnimator(
            context,
            animator.up_animation
        ) as AnimatorSet
        // showEmptyInfo removes this click listener again when there is no item to open.
        itemView.setOnClickListener { conversationPresenter.onItemClick() }
        animAppBarUp.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Do nothing
            }

            @Suppress("UNUSED_PARAMETER")
            override fun onAnimationEnd(animator: Animator) {
                // When the up animation ends, the bar is hidden and its current height is saved
                // into appBarHeight before being set to 0, so animateAppBarDown can restore it.
                mcConversationItemBarContainer?.apply {
                    visibility = View.GONE
                    val layoutParams = layoutParams
                    // The height save and zeroing, and the toolbar elevation, apply only when the
                    // bar sits in a CoordinatorLayout.
                    if (layoutParams is CoordinatorLayout.LayoutParams) {
                        with(layoutParams) {
                            appBarHeight = height
                            height = 0
                            setLayoutParams(this)
                        }
                        // The animation can finish after the fragment is detached, so the
                        // elevation resource is read only while the fragment is still added.
                        if (isAdded) {
                            activity?.resources?.let { resources ->
                                val elevation = resources.getDimensionPixelSize(dimen.mc_conversation_app_bar_elevation)
                                appBarLayoutToolbar.elevation = elevation.toFloat()
                            }
                        }
                    }
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                // Do nothing
            }

            override fun onAnimationRepeat(animator: Animator) {
                // Do nothing
            }
        })
        animAppBarDown.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The bar becomes visible as soon as the down animation starts, so it is on screen
                // for the whole animation.
                mcConversationItemBarContainer?.apply {
                    visibility = View.VISIBLE
                }
            }

            @Suppress("UNUSED_PARAMETER")
            override fun onAnimationEnd(animator: Animator) {
                // Do nothing
            }

            override fun onAnimationCancel(animator: Animator) {
                // Do nothing
            }

            override fun onAnimationRepeat(animator: Animator) {
                // Do nothing
            }
        })
    }

    private fun initRecyclerView(savedInstanceState: Bundle?) {
        // The third argument turns on reverseLayout, so adapter position 0 is drawn at the bottom
        // of the list.
        conversationRVLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        mcRecyclerViewConversation.layoutManager = conversationRVLayoutManager

        // Saved map view state, if any, goes to the renderer factory; it is null on first
        // creation.
        val mapViewBundle = savedInstanceState?.getBundle(MAP_VIEW_BUNDLE_KEY)
        val ui = MessagingUI
        val messageRendererFactory = ui.objectLocator.provideMessageRendererFactory(
            mapViewBundle,
            glideRequestManager,
            requireContext(),
            conversationPresenter
        )
        // The same presenter fills three listener parameters of the factory.
        val messagePresenterFactory = ui.objectLocator.provideMessagePresenterFactory(
            conversationPresenter,
            conversationPresenter,
            conversationPresenter,
            requireActivity()
        )

        // previousMessages comes from the locator and is tied to the presenter.
        val newMessagesAdapter = MessagesAdapter(
            layoutManager = conversationRVLayoutManager,
            messageRendererFactory = messageRendererFactory,
            messagePresenterFactory = messagePresenterFactory,
            integrationClickUi = this,
            systemMessageClickUi = this,
            previousMessages = ui.objectLocator.providePreviousMessages(conversationPresenter)
        )
        messagesAdapter = newMessagesAdapter
        infoAreaAdapter = InfoAreaAdapter(
            conversationHeaderProvider = ui.objectLocator.provideConversationHeaderProvider(),
            messageClickListener = conversationPresenter,
            trackerManager = ui.objectLocator.provideTrackerManager(),
        )
        typingIndicatorAdapter = TypingIndicatorAdapter(
            conversationRVLayoutManager,
            glideRequestManager,
            conversationPresenter,
            ui.objectLocator.provideFooterPresenterFactory()
        )
        trustSignalsAdapter = TrustSignalsAdapter(
            glideRequestManager = glideRequestManager
        )

        // Order matters with the reversed layout. The typing indicator comes first and sits at the
        // very bottom under the newest message, and the info header comes last and sits at the top
        // above the oldest one.
        conversationAdapter = ConcatAdapter(
            typingIndicatorAdapter,
            newMessagesAdapter,
            trustSignalsAdapter,
            infoAreaAdapter
        )

        mcRecyclerViewConversation.itemAnimator = ui.objectLocator.provideMessagesAnimator()

        mcRecyclerViewConversation.adapter = conversationAdapter
        val updateMessageTimelineAndGroup = ui.objectLocator.provideUpdateMessageTimelineAndGroup()
        val isActiveDisplayAvatarsInMessage = ui.objectLocator.provideIsActiveDisplayAvatarsInMessage()
        // The decoration reads the messages adapter and the two locator settings for timeline
        // grouping and avatars.
        mcRecyclerViewConversation.addItemDecoration(
            MessagesDecoration(
                newMessagesAdapter,
                updateMessageTimelineAndGroup,
                isActiveDisplayAvatarsInMessage
            )
        )

        // Each area is filled only when the locator returns a configuration; otherwise that area
        // keeps no adapter. Every element becomes one adapter, and each is given the element count
        // and the fitWidth flag.
        ui.objectLocator.provideConversationAreaTopFirstConfiguration()?.let { areaConfiguration ->
            mcRecyclerViewAreaTopFirst.adapter =
                ConcatAdapter(
                    areaConfiguration.elements.map {
                        it.mapUiElementToAdapter(
                            areaConfiguration.elements.size,
                            areaConfiguration.fitWidth
                        )
                    }
                )
            mcRecyclerViewAreaTopFirst.setupConfiguration(areaConfiguration)
        }

        // Same construction as the top area, for the first bottom area.
        ui.objectLocator.provideConversationAreaBottomFirstConfiguration()?.let { areaConfiguration ->
            mcRecyclerViewAreaBottomFirst.adapter =
                ConcatAdapter(
                    areaConfiguration.elements.map {
                        it.mapUiElementToAdapter(
                            areaConfiguration.elements.size,
                            areaConfiguration.fitWidth
                        )
                    }
                )
            mcRecyclerViewAreaBottomFirst.setupConfiguration(areaConfiguration)
        }

        // Same construction again, for the second bottom area.
        ui.objectLocator.provideConversationAreaBottomSecondConfiguration()?.let { areaConfiguration ->
            mcRecyclerViewAreaBottomSecond.adapter =
                ConcatAdapter(
                    areaConfiguration.elements.map {
                        it.mapUiElementToAdapter(
                            areaConfiguration.elements.size,
                            areaConfiguration.fitWidth
                        )
                    }
                )
            mcRecyclerViewAreaBottomSecond.setupConfiguration(areaConfiguration)
        }

        // This fragment receives the clicks on alert actions.
        conversationAlertActionAdapter = ConversationAlertActionAdapter(this)
        mcRecyclerViewConversationAlertAction.adapter = conversationAlertActionAdapter
        mcRecyclerViewConversationAlertAction.layoutManager = FlexboxLayoutManager(context).apply {
            with(requireContext().resources) {
                // An orientation resource of 1 lays actions out in a column; any other value gives
                // a row.
                flexDirection = when (getInteger(integer.mc_conversation_alert_actions_orientation)) {
                    1 -> FlexDirection.COLUMN
                    else -> FlexDirection.ROW
                }
                // An alignment resource of 0 gives start, 1 gives end and 2 gives center; any
                // other value falls back to start.
                justifyContent = when (getInteger(integer.mc_conversation_alert_actions_alignment)) {
                    0 -> JustifyContent.FLEX_START
                    1 -> JustifyContent.FLEX_END
                    2 -> JustifyContent.CENTER
                    else -> JustifyContent.FLEX_START
                }
            }
        }
    }

    private fun initConversationAlert() {
        // The alert is collapsed and its pending posts dropped before the presenter is told about
        // the close.
        mcConversationAlertClose.setOnClickListener {
            hideConversationAlert()
            conversationPresenter.onConversationAlertClose()
        }
    }

    private fun UiElement.mapUiElementToAdapter(
        areaSize: Int,
        fitWidth: Boolean
    ): UpdatableAdapter<*, *> {
        // Integrations builds a new adapter on each call and records it in integrationAdapterList,
        // while MessageTemplates returns the one shared lazy adapter.
        return when (this) {
            UiElement.Integrations -> {
                IntegrationAdapter(
                    integrationUi = this@ConversationFragment,
                    areaElementsCount = areaSize,
                    fitWidthConfiguration = fitWidth
                ).apply { integrationAdapterList.add(this) }
            }
            UiElement.MessageTemplates -> messageTemplateAdapter
        }
    }

    /**
     * Each area is made fit-width only when its configuration exists, has fitWidth set and holds
     * exactly one integration item and no templates; a missing configuration gives false.
     */
    private fun setCustomAreasWidth() {
        val ui = MessagingUI
        mcRecyclerViewAreaTopFirst.setWidth(
            ui.objectLocator.provideConversationAreaTopFirstConfiguration()?.let { areaConfiguration ->
                areaConfiguration.hasOneIntegration() && areaConfiguration.fitWidth
            } ?: false
        )
        mcRecyclerViewAreaBottomFirst.setWidth(
            ui.objectLocator.provideConversationAreaBottomFirstConfiguration()?.let { areaConfiguration ->
                areaConfiguration.hasOneIntegration() && areaConfiguration.fitWidth
            } ?: false
        )
        mcRecyclerViewAreaBottomSecond.setWidth(
            ui.objectLocator.provideConversationAreaBottomSecondConfiguration()?.let { areaConfiguration ->
                areaConfiguration.hasOneIntegration() && areaConfiguration.fitWidth
            } ?: false
        )
    }

    private fun AreaConfiguration.hasOneIntegration(): Boolean {
        // Example: one integration item and an area without templates gives true. Add a single
        // template and it gives false.
        return integrationsPerArea() == 1 && templatesPerArea() == 0
    }

    private fun AreaConfiguration.templatesPerArea(): Int {
        // Counts the shared template adapter's items only when the area lists templates.
        return if (elements.contains(UiElement.MessageTemplates)) {
            messageTemplateAdapter.itemCount
        } else {
            0
        }
    }

    private fun AreaConfiguration.integrationsPerArea(): Int {
        return if (elements.contains(UiElement.Integrations)) {
            // Reads only the first integration adapter, and gives 0 when none exists.
            integrationAdapterList.firstOrNull()?.itemCount ?: 0
        } else {
            0
        }
    }

    private fun isNewConversation(): Boolean {
        // Checks only whether the key is present, not what value it holds.
        return !requireArguments().containsKey("CONVERSATION_ID")
    }

    override fun syncMessages(updatedValues: UpdatedValues<MessageModel>) {
        // Callers may be on other threads, so the sync is moved to the UI thread. It is dropped
        // when the fragment has no activity.
        activity?.runOnUiThread {
            doSync(updatedValues)
        }
    }

    private fun doSync(updatedValues: UpdatedValues<MessageModel>) {
        messagesAdapter?.syncList(updatedValues)
        // The header placement depends on the new item count, so it is recomputed after every
        // sync.
        adaptListHeaderLocation()
    }

    private fun adaptListHeaderLocation() {
        with(mcRecyclerViewConversation) {
            // Visible positions are only accurate on a laid-out list with no pending layout;
            // otherwise the same check is deferred to the next layout pass.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                with(conversationRVLayoutManager) {
                    // stackFromEnd becomes true only when the whole list fits on screen. Combined
                    // with reverseLayout this fills from the top, so a short conversation starts
                    // at the top. Example: with 5 items all fully visible, first is 0 and last is
                    // 4 >= 4, so true; with 10 items showing 0 to 3, false.
                    stackFromEnd = (
                        conversationRVLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                            conversationRVLayoutManager.findLastCompletelyVisibleItemPosition() >= conversationRVLayoutManager.itemCount - 1
                        )
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so it runs for a single layout pass
                        // only.
                        v.removeOnLayoutChangeListener(this)
                        with(conversationRVLayoutManager) {
                            stackFromEnd = (
                                conversationRVLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                                    conversationRVLayoutManager.findLastCompletelyVisibleItemPosition() >= conversationRVLayoutManager.itemCount - 1
                                )
                        }
                    }
                })
            }
        }
    }

    private fun appBarLayoutCollapsed() {
        // The up animation runs when shouldNotAnimateAppBar returns true, whatever its name
        // suggests.
        if (shouldNotAnimateAppBar()) {
            animateAppBarUp()
        }
        enableRecyclerScrolling(false)
        keyboardIsShowing = true
    }

    /**
     * True unless this is a new conversation that auto-opens the keyboard, and then only on phones
     * or tablets in portrait. Example: a tablet in landscape gives false, so the item bar is never
     * animated there.
     */
    private fun shouldNotAnimateAppBar(): Boolean =
        !(conversationRouting.openKeyboardForNewConversation(context) && isNewConversation()) &&
        (!context.isTablet() || context.isPortrait())

    private fun appBarLayoutExpanded() {
        if (shouldNotAnimateAppBar()) {
            animateAppBarDown()
        }
        enableRecyclerScrolling(true)
        keyboardIsShowing = false
        // Focus leaves the reply bar once the keyboard is gone.
        replyBarFragment.clearFocus()
    }

    private fun animateAppBarDown() {
        mcConversationItemBarContainer?.let {
            val params = it.layoutParams
            // The up animation left the bar at height 0, so the saved height is restored before
            // the down animation starts.
            params.height = appBarHeight
            it.layoutParams = params
            animAppBarDown.setTarget(mcConversationItemBarContainer)
            animAppBarDown.start()
        }
    }

    private fun animateAppBarUp() {
        animAppBarUp.setTarget(mcConversationItemBarContainer)
        animAppBarUp.start()
    }

    private fun enableRecyclerScrolling(isEnabled: Boolean) {
        mcRecyclerViewConversation.isNestedScrollingEnabled = isEnabled
    }

    // Callbacks region
    override fun setConversationHeader(conversationHeader: ConversationHeaderModel) {
        // The header is kept, and the info area, which sits at the top of the list, shows it as a
        // one-element list.
        this.conversationHeader = conversationHeader
        infoAreaAdapter.syncList(listOf(conversationHeader))
    }

    override fun showGenericError(@StringRes error: Int) {
        showSnackBar(error)
    }

    override fun showIntegrationAuthError() {
        showSnackBar(string.mc_conversation_integration_auth_error)
    }

    /**
     * A quantity of 1 selects the singular form of the removed-conversation text.
     */
    override fun didDeleteConversation() {
        activity?.resources?.let {
            showSnackBar(
                it.getQuantityString(
                    plurals.mc_removed_conversation_plural,
                    1
                )
            )
        }
        // A parent that implements the navigation handler handles the removal; otherwise the host
        // activity finishes.
        navigationHandler?.let {
            it.deleteConversationFromConversationFragment()
        } ?: run {
			activity?.finish()
		}
	}

    override fun showDeleteConversationDialog() {
        context?.let { contextfinal ->
            val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
                run {
                    // Only the positive button deletes; every other button just dismisses the
                    // dialog.
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE ->
                            conversationPresenter.doDeleteConversation()
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                        else -> dialog.dismiss()
                    }
                }
            }

            activity?.resources?.let {
                MaterialAlertDialogBuilder(contextfinal).setMessage(
                    it.getQuantityString(
                        plurals.mc_check_delete_conversation_plural,
                        1
                    )
                )
                    .setPositiveButton(
                        it.getString(string.mc_dialog_yes),
                        dialogClickListener
                    )
                    .setNegativeButton(it.getString(string.mc_dialog_no), dialogClickListener)
                    .show()
            }
        }
    }

    override fun hideKeyboardVisibility() {
        activity.hideKeyboard()
    }

    override fun showToastCopiedToClipboard() {
        showSnackBar(string.mc_conversation_message_copied_to_clipboard)
    }

    override fun clearMessage() {
        replyBarFragment.clearMessage()
    }

    override fun copyToClipboard(text: String) {
        // Empty text is not copied.
        if (text.isNotEmpty()) {
            // The clip label is the same copied-to-clipboard string; a SecurityException from the
            // clipboard is logged and swallowed.
            context?.let { context ->
                try {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.setPrimaryClip(
                        ClipData.newPlainText(
                            context.getString(string.mc_conversation_message_copied_to_clipboard),
                            text
                        )
                    )
                } catch (securityException: SecurityException) {
                    Timber.tag("MESSAGING_TAG")
                    Timber.e(securityException, "Security exception when copy to clipboard")
                }
            }
        }
    }

    override fun showOfflineUi() {
        context?.let {
            // Routing decides whether the offline snackbar is shown at all.
            if (conversationRouting.shouldShowOfflineBar(it)) {
                showSnackBar(string.mc_device_offline)
            }
        }
    }

    override fun goToLoginScreen() {
        conversationRouting.goToLoginScreen(context)
    }

    override fun goToItemView(itemType: String, itemId: String, itemTitle: String?, itemPrice: String?, itemImage: String?) {
        conversationRouting.goToItemView(context, itemType, itemId, itemTitle, itemPrice, itemImage)
    }

    override fun goToUserProfile(conversationInfo: ConversationInfo) {
        conversationRouting.goToPartnerProfile(context, conversationInfo)
    }

    override fun goToReportUserScreen(partnerId: String, itemType: String, itemId: String) {
        context?.let {
            val intent =
                MessagingUI.objectLocator.provideReportUserActivityIntent(it, partnerId, itemType, itemId)
            // Request code 101; onActivityResult checks only the result code, not this request
            // code.
            startActivityForResult(intent, 101)
        }
    }

    override fun goToForwardMessage(
        message: Message,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType
    ) {
        context?.let {
            // The message id is passed as a string and the sender type as its value.
            startActivity(
                ForwardMessageActivity.newIntent(
                    it,
                    message.id.toString(),
                    message.text,
                    message.isDirectionOut,
                    partnerId,
                    conversationId,
                    itemId,
                    senderType.value
                )
            )
        }
    }

    override fun executeFileOpener(
        fileOpener: FileOpener,
        files: List<File>,
        index: Int,
        mimeType: String,
        messageText: String,
        messageDate: Date,
        messageId: Int
    ) {
        val currentActivity = activity
        // Without an attached activity the opener is not run.
        if (currentActivity != null) {
            fileOpener.execute(
                currentActivity,
                files,
                index,
                mimeType,
                messageText,
                messageDate,
                messageId
            )
        }
    }

    override fun showAttachmentFileTypeMismatchError() {
        // The dialog is shown only once the fragment is at least STARTED; earlier calls show
        // nothing and are not queued. The error dialogs below follow the same rule.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val message =
                getString(string.mc_file_sharing_attachment_extension_type_mismatch_error)
            showOkDialog(
                childFragmentManager,
                message,
                getString(string.mc_dialog_ok),
                getString(string.mc_file_sharing_attachment_extension_type_mismatch_error_title)
            )
        }
    }

    override fun showEmptyInfo() {
        itemView.setEmpty()
        // Clearing the listener stops item clicks that initAppBar wired to onItemClick.
        itemView.setOnClickListener(null)
    }

    override fun showItemInfo(conversation: Conversation) {
        itemView.setTitle(conversation.itemName)
        itemView.setPrice(conversation.itemPrice)
        itemView.setImage(conversation.itemImage)
    }

    override fun showPartnerName(name: String?) {
        userName.text = name
    }

    override fun showPartnerAvatar(avatarUrl: String?, showAvatar: Boolean) {
        val imageResourceProvider = MessagingUI.imageResourceProvider
        // Any earlier avatar request on this view is cleared first, so an old load cannot land
        // after the new state is applied.
        glideRequestManager.clear(partnerAvatarShapeableImageView)
        // A hidden avatar is not loaded at all; otherwise the placeholder shows until the bitmap
        // arrives.
        if (showAvatar) {
            glideRequestManager
                .asBitmap()
                .load(avatarUrl)
                .apply(RequestOptions().placeholder(imageResourceProvider.placeHolderAvatar))
                .into(partnerAvatarShapeableImageView)
        }
        partnerAvatarShapeableImageView.visibility = if (showAvatar) View.VISIBLE else View.GONE
    }

    override fun showMessageOptionsMenu(view: View, message: Message, isForwardable: Boolean) {
        context?.let { contextfinal ->
            val popup = PopupMenu(contextfinal, view)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.mc_message_copy -> {
                        conversationPresenter.onMessageCopyClicked(message)
                        true
                    }
                    R.id.mc_message_forward -> {
                        conversationPresenter.onMessageForwardClicked(message)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            popup.inflate(R.menu.mc_message_menu)
            // The forward entry is hidden for messages that cannot be forwarded.
            popup.menu.findItem(R.id.mc_message_forward).isVisible = isForwardable
            popup.show()
        }
    }

    override fun showDeleteUserErrorWhenIntegrationOnGoing() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val message =
                getString(string.mc_error_delete_not_available_when_integration_on_going)
            showOkDialog(childFragmentManager, message, getString(string.mc_dialog_ok))
        }
    }

    override fun showBlockUserErrorWhenIntegrationOnGoing() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val message =
                getString(string.mc_error_block_not_available_when_integration_on_going)
            showOkDialog(childFragmentManager, message, getString(string.mc_dialog_ok))
        }
    }

    override fun showActionNotAvailableWhileOffline() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val message = getString(string.mc_device_offline_error)
            showOkDialog(
                childFragmentManager,
                message,
                getString(string.mc_dialog_ok),
                getString(string.mc_device_offline_error_title)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 102 blocks the partner; any other result is ignored.
        if (resultCode == 102) {
            conversationPresenter.blockUser()
        }
    }

    override fun showPartnerConnected() {
        // With the presence flag off, any status is hidden. When on, the online text replaces a
        // typing state and the typing footer row is cleared.
        if (isActivePresenceIndicator) {
            showPartnerStatus()
            statusBullet.visibility = View.VISIBLE
            val colorConnected =
                ContextCompat.getColor(realTimeStatus.context, color.mc_conversation_preview_color)
            realTimeStatus.text = getString(string.mc_conversation_user_online)
            realTimeStatus.setTextColor(colorConnected)
            hideTypingFooter()
        } else {
            hidePartnerStatus()
        }
    }

    override fun showPartnerTyping(request: ConversationRequest) {
        // With the typing flag off, nothing changes. When on, the bullet is hidden and the footer
        // row is synced as a single model for this request.
        if (isActiveTypingIndicator) {
            showPartnerStatus()
            statusBullet.visibility = View.GONE
            realTimeStatus.text = getString(string.mc_user_typing)
            val colorTyping = ContextCompat.getColor(realTimeStatus.context, color.mc_typing_color)
            realTimeStatus.setTextColor(colorTyping)
            if (conversationAdapter.isNotNull()) {
                typingIndicatorAdapter.syncList(listOf(ConversationFooterModel(request)))
            }
        }
    }

    private fun hideTypingFooter() {
        // An empty list removes the typing row from the bottom of the list.
        typingIndicatorAdapter.syncList(listOf())
    }

    override fun hidePartnerStatus() {
        // The status, the reconnecting note and the typing row are all hidden together.
        partnerStatusContainer.visibility = View.GONE
        reconnecting.visibility = View.GONE
        hideTypingFooter()
    }

    override fun showReconnectingMessage() {
        // The reconnecting note replaces the partner status, and the typing row is cleared.
        reconnecting.visibility = View.VISIBLE
        partnerStatusContainer.visibility = View.GONE
        hideTypingFooter()
    }

    override fun hideReconnectingMessage() {
        reconnecting.visibility = View.GONE
    }

    private fun showPartnerStatus() {
        partnerStatusContainer.visibility = View.VISIBLE
        reconnecting.visibility = View.GONE
    }

    override fun setCustomAreasEnable(isEnabled: Boolean) {
        // When disabled, all three areas are hidden; when enabled, each area checks its own
        // visibility. Padding is recomputed in both cases.
        if (isEnabled) {
            setCustomAreasVisibilities()
        } else {
            mcRecyclerViewAreaTopFirst.visibility = View.GONE
            mcRecyclerViewAreaBottomFirst.visibility = View.GONE
            mcRecyclerViewAreaBottomSecond.visibility = View.GONE
        }
        setMessagesPaddingWithCustomAreas()
    }

    private fun setCustomAreasVisibilities() {
        mcRecyclerViewAreaTopFirst.checkAndSetVisibility()
        mcRecyclerViewAreaBottomFirst.checkAndSetVisibility()
        mcRecyclerViewAreaBottomSecond.checkAndSetVisibility()
    }

    private fun updateCustomAreasRestoringState(updateBlock: () -> Unit) {
        // Each area's scroll state is saved before the update and restored after it, so syncing
        // new items does not reset the areas' scroll positions.
        val oldTopFirstState = mcRecyclerViewAreaTopFirst.layoutManager?.onSaveInstanceState()
        val oldBottomFirstState = mcRecyclerViewAreaBottomFirst.layoutManager?.onSaveInstanceState()
        val oldBottomSecondState = mcRecyclerViewAreaBottomSecond.layoutManager?.onSaveInstanceState()
        updateBlock()
        // Areas are re-shown only while the presenter reports that the partner is not blocked.
        if (!conversationPresenter.isPartnerBlocked()) {
            setCustomAreasVisibilities()
        }
        setMessagesPaddingWithCustomAreas()
        setCustomAreasWidth()
        mcRecyclerViewAreaTopFirst.layoutManager?.onRestoreInstanceState(oldTopFirstState)
        mcRecyclerViewAreaBottomFirst.layoutManager?.onRestoreInstanceState(oldBottomFirstState)
        mcRecyclerViewAreaBottomSecond.layoutManager?.onRestoreInstanceState(oldBottomSecondState)
    }

    private fun setMessagesPaddingWithCustomAreas() {
        with(mcRecyclerViewConversation) {
            // Padding is rebuilt from the small gap every time, so repeated calls do not keep
            // adding to it.
            var newTopPadding = context.resources.getDimension(dimen.mc_small_gap).toInt()
            var newBottomPadding = context.resources.getDimension(dimen.mc_small_gap).toInt()
            // Each visible area whose configuration has at least one item adds the input action
            // padding on its side. Example: with a small gap of 8px and action padding of 40px,
            // two populated bottom areas give 8+40+40=88px bottom padding.
            if (mcRecyclerViewAreaTopFirst.visibility == View.VISIBLE) {
                MessagingUI.objectLocator.provideConversationAreaTopFirstConfiguration()?.let {
                    if (it.hasElementsAndItems()) {
                        newTopPadding += context.resources.getDimension(dimen.mc_conversation_input_action_padding).toInt()
                    }
                }
            }

            if (mcRecyclerViewAreaBottomFirst.visibility == View.VISIBLE) {
                MessagingUI.objectLocator.provideConversationAreaBottomFirstConfiguration()?.let {
                    if (it.hasElementsAndItems()) {
                        newBottomPadding += context.resources.getDimension(dimen.mc_conversation_input_action_padding).toInt()
                    }
                }
            }

            if (mcRecyclerViewAreaBottomSecond.visibility == View.VISIBLE) {
                MessagingUI.objectLocator.provideConversationAreaBottomSecondConfiguration()?.let {
                    if (it.hasElementsAndItems()) {
                        newBottomPadding += context.resources.getDimension(dimen.mc_conversation_input_action_padding).toInt()
                    }
                }
            }
            setPadding(
                paddingLeft,
                newTopPadding,
                paddingRight,
                newBottomPadding
            )
        }
    }

    private fun AreaConfiguration.hasElementsAndItems(): Boolean {
        // Sums the template and integration counts from the helpers above; an area with configured
        // elements but no items gives 0, and so false.
        return (templatesPerArea() + integrationsPerArea()) > 0
    }

    override fun hideLoginViewIfVisible() {
        // Swaps back to the conversation only when the login view is actually showing.
        if (mcConversationLoginRequiredView.visibility == View.VISIBLE) {
            mcConversationGroup.visibility = View.VISIBLE
            mcConversationLoginRequiredView.visibility = View.INVISIBLE
        }
    }

    override fun setReplyBoxEnable(isEnabled: Boolean) {
        replyBarFragment.setReplyBoxEnable(isEnabled)
    }

    override fun loginRequired() {
        mcConversationLoginRequiredView.visibility = View.VISIBLE
        // The login view becomes clickable, and the conversation group is made invisible rather
        // than gone.
        mcConversationLoginRequiredView.setOnClickListener { conversationPresenter.loginRequiredClicked() }
        mcConversationGroup.visibility = View.INVISIBLE
    }

    override fun isKeyboardShown(): Boolean =
        mcConversationFragmentKeyboardAwareConstraintLayout.isKeyboardShown == true

    override fun onResume() {
        super.onResume()
        // The messages adapter gets resume, pause, stop, destroy, low memory and save-state calls
        // from the overrides below.
        messagesAdapter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        messagesAdapter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        messagesAdapter?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the listener registration and releases the adapters built for this view. The
        // integration list is cleared because the next view builds new adapters.
        integrationListenerManager.remove(this)
        messagesAdapter?.onDestroy()
        integrationAdapterList.forEach { it.onDestroy() }
        integrationAdapterList.clear()
        messageTemplateAdapter.onDestroy()
        trustSignalsAdapter.onDestroy()
        typingIndicatorAdapter.onDestroy()
    }

    override fun onIntegrationFinished() {
        // When an integration finishes, the newest messages are requested again.
        conversationPresenter.requestNewestMessages()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        messagesAdapter?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The messages adapter writes its own state into the same bundle.
        messagesAdapter?.onSaveInstanceState(outState)
    }

    override fun showConversationAlertWebView(conversationAlertAction: ConversationAlertAction) {
        with(
            ConversationAlertWebViewFragment.create(
                conversationAlertAction.text,
                conversationAlertAction.url
            )
        ) {
            // A new web view fragment is created on each call and shown in the child fragment
            // manager.
            if (!isAdded) {
                show(this@ConversationFragment.childFragmentManager, ConversationAlertWebViewFragment.TAG)
            }
        }
    }

    override fun showSystemMessageWebView(url: String?, title: String?, subtype: String, callbackUrlToClose: String) {
        // The locator supplies the fragment, and it is shown in the child fragment manager under
        // its TAG.
        MessagingUI.objectLocator.provideSystemMessageWebViewFragment(url, title, subtype, callbackUrlToClose)
            .show(childFragmentManager, SystemMessageWebViewFragment.TAG)
    }

    override fun showErrorCheckingUser() {
        // The qualified super call runs the default implementation from ConversationPresenter.Ui.
        super<ConversationPresenter.Ui>.showErrorCheckingUser()
    }

    override fun showIntegrationFragment(
        integrationProvider: IntegrationProvider,
        integrationName: String,
        integrationId: String?,
        integrationCallback: String,
        integrationCode: String?
    ) {
        // The keyboard is hidden before the integration screen opens.
        hideKeyboardVisibility()
        val intent = IntegrationWebViewFragment.generateIntegrationIntent(
            integrationName,
            integrationId,
            integrationCallback,
            integrationProvider.displayName,
            integrationCode
        )
        with(integrationProvider.provideIntegrationFragment) {
            // The fragment's arguments are taken from the extras of the generated intent.
            arguments = intent.extras
            // It is shown in the parent fragment manager only when not already added and while
            // this fragment is at least STARTED; otherwise nothing is shown.
            if (!isAdded && this@ConversationFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                show(this@ConversationFragment.parentFragmentManager, IntegrationWebViewFragment.TAG)
            }
        }
    }

    override fun notifySendMessageWorker(sendMessageRequestModel: SendMessageRequestModel, request: ConversationRequest) {
        context?.let { context ->
            WorkManager.getInstance(context)?.let { workManager ->
                val inputData = createData(sendMessageRequestModel, request, gson)
                val workRequest = OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
                    .setInputData(inputData)
                    .build()

                // The unique name is built from the message id, and KEEP means a second request
                // for a message whose work is still pending or running is ignored.
                workManager.enqueueUniqueWork(
                    "message:${sendMessageRequestModel.message.id}",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )

                // Observation is tied to the view lifecycle, so it stops when the view is
                // destroyed. Only a FAILED state with the attachment-mismatch reason reaches the
                // presenter; any other failure is not reported here.
                workManager.getWorkInfoByIdLiveData(workRequest.id).observe(
                    viewLifecycleOwner,
                    { workInfo ->
                        if (workInfo != null && workInfo.state == WorkInfo.State.FAILED) {
                            val failReason = workInfo.outputData.getString(SEND_MESSAGE_WORKER_ERROR)
                            if (failReason == "ATTACHMENT_TYPE_MISMATCH") {
                                conversationPresenter.onAttachmentTypeMismatchException(sendMessageRequestModel.message.id)
                            }
                        }
                    }
                )
            }
        }
    }

    // Options menu region
    override fun prepareOptionsMenu(isPartnerBlocked: Boolean) {
        // Exactly one of block and unblock is shown, report follows the feature flag, and items
        // missing from the menu are skipped.
        menu?.apply {
            findItem(R.id.mc_conversation_unblock)?.let {
                it.isVisible = isPartnerBlocked
            }
            findItem(R.id.mc_conversation_block)?.let {
                it.isVisible = !isPartnerBlocked
            }
            findItem(R.id.mc_conversation_report)?.let {
                it.isVisible = isActiveReportUser
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The presenter decides what each item does and whether it was handled.
        return conversationPresenter.onMenuItemSelected(item)
    }

    override fun onCreateOptionsMenu(menuLocal: Menu, inflaterLocal: MenuInflater) {
        super.onCreateOptionsMenu(menuLocal, inflaterLocal)
        // The presenter inflates the menu.
        conversationPresenter.createMenu(menuLocal, inflaterLocal)
    }

    override fun onPrepareOptionsMenu(menuLocal: Menu) {
        super.onPrepareOptionsMenu(menuLocal)
        // The menu must be stored before the presenter is asked, because
        // prepareOptionsMenu(Boolean) here reads this.menu.
        this.menu = menuLocal
        conversationPresenter.prepareOptionsMenu()
    }

    override fun cancelNotification(conversationId: String) {
        activity?.let {
            // Skipped while the fragment has no activity.
            cancelNotification.execute(conversationId, it)
        }
    }

    override fun connectivityManager(): ConnectivityManager? {
        // Uses the application context's service, and returns null while the fragment is detached.
        return context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    override fun onAttachmentConfirmed(messageText: String, data: Intent) {
        // Receives confirmation from the preview dialogs and passes the text and intent to the
        // presenter with the current activity.
        conversationPresenter.sendAttachmentMessageFromPreview(messageText, data, activity)
    }

    override fun showPicturePreview(attachmentProvider: AttachmentProvider, data: Intent) {
        val previewDialogFragment = PicturePreviewDialogFragment()
        val args = Bundle()
        // The provider's request code is written into the caller's intent, and the whole intent
        // travels to the dialog as a parcelable argument.
        data.putExtra("ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE", attachmentProvider.requestCode)
        args.putParcelable("ATTACHMENT_PREVIEW_DATA_INTENT", data)
        previewDialogFragment.arguments = args
        previewDialogFragment.show(childFragmentManager, PicturePreviewDialogFragment::class.java.name)
    }

    override fun showDocumentPreview(attachmentProvider: AttachmentProvider, data: Intent) {
        val previewDialogFragment = DocumentPreviewDialogFragment()
        val args = Bundle()
        // Same argument layout as the picture preview, for documents.
        data.putExtra("ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE", attachmentProvider.requestCode)
        args.putParcelable("ATTACHMENT_PREVIEW_DATA_INTENT", data)
        previewDialogFragment.arguments = args
        previewDialogFragment.show(childFragmentManager, PicturePreviewDialogFragment::class.java.name)
    }

    override fun getMessageListInView(): List<MessageModel> {
        // Falls back to an empty list before the messages adapter exists.
        return messagesAdapter?.getItems() ?: emptyList()
    }

    override fun syncTrustSignals(trustSignals: TrustSignals?) {
        // A null value clears the trust signals row, and a value shows it as a one-element list.
        trustSignals?.let {
            trustSignalsAdapter.syncList(listOf(it))
        } ?: run {
            trustSignalsAdapter.syncList(emptyList())
        }
    }

    override fun updateIntegrations(integrations: List<IntegrationItem>) {
        // Every integration adapter gets the same list, inside the wrapper that keeps the areas'
        // scroll positions.
        updateCustomAreasRestoringState {
            integrationAdapterList.forEach {
                it.syncList(integrations)
            }
        }
    }

    override fun updateTemplates(templates: List<MessageTemplate>) {
        updateCustomAreasRestoringState {
            // The shared template adapter is synced, and each integration adapter is told how many
            // templates share its area.
            messageTemplateAdapter.syncList(templates)
            integrationAdapterList.forEach {
                it.updateOtherItemsCountInArea(templates.size)
            }
        }
    }

    override fun showConversationAlert(conversationAlert: ConversationAlert) {
        // The layout's tag holds the id of the alert on screen. A different id collapses the
        // current alert and cancels its pending post first; the same id skips that and only
        // re-renders after the delay.
        if (mcConversationAlertLayout.tag != conversationAlert.id) {
            hideConversationAlert()
            mcConversationAlertLayout.tag = conversationAlert.id
        }

        conversationAlertHandler.postDelayed(
            {
                // Title and text styles and the background all come from the resource provider,
                // selected by the alert type.
                val conversationAlertResourceProvider: MessagingConversationAlertResourceProvider =
                    MessagingUI.conversationAlertResourceProvider
                with(conversationAlertResourceProvider) {
                    mcConversationAlertTitle.also {
                        it.text = conversationAlert.title
                        TextViewCompat.setTextAppearance(
                            it,
                            getTitleStyle(conversationAlert.type)
                        )
                    }
                    mcConversationAlertText.also {
                        it.text = conversationAlert.text
                        // The alert text scrolls within its own view when it is longer than the
                        // space it has.
                        it.movementMethod = ScrollingMovementMethod()
                        TextViewCompat.setTextAppearance(
                            it,
                            getTextStyle(conversationAlert.type)
                        )
                    }
                }
                setConversationAlertIcon(conversationAlert.iconUrl)
                conversationAlertActionAdapter.syncConversationAlertActions(conversationAlert)
                mcConversationAlertLayout.setBackgroundResource(
                    conversationAlertResourceProvider.getBackgroundDrawable(conversationAlert.type)
                )
                // The presenter hears that the alert was shown only through the expand callback.
                mcConversationAlertLayout.expand { conversationPresenter.onConversationAlertShown(conversationAlert) }
            },
            delayExpandConversationAlertMilliseconds
        )
    }

    override fun hideConversationAlert() {
        mcConversationAlertLayout.collapse()
        // Passing null removes every pending callback and message on this handler, so any alert
        // still waiting for its delay is dropped.
        conversationAlertHandler.removeCallbacksAndMessages(null)
    }

    fun setConversationAlertIcon(iconUrl: String?) {
        // Size falls back to the 24 default when the fragment has no context.
        val conversationAlertIconSize =
            context?.resources?.getDimensionPixelSize(dimen.mc_conversation_alert_icon_size)
                ?: defaultConversationAlertIconSize
        // A null or empty URL hides the icon; otherwise the bitmap is resized to a square of that
        // size, center-cropped and shown.
        if (glideRequestManager.isNotNull() && iconUrl.isNotEmpty()) {
            glideRequestManager
                .asBitmap()
                .load(iconUrl)
                .apply(RequestOptions().override(conversationAlertIconSize, conversationAlertIconSize).centerCrop())
                .into(mcConversationAlertIcon)
            mcConversationAlertIcon.visibility = View.VISIBLE
        } else {
            mcConversationAlertIcon.visibility = View.GONE
        }
    }

    private fun setConfirmShareListener() {
        // The confirmed flag defaults to false when missing, and the message may be null.
        setFragmentResultListener("CONFIRM_SHARE_MESSAGE_REQUEST_KEY") { _, bundle ->
            val confirmed = bundle.getBoolean("CONFIRM_SHARE_MESSAGE_RESULT_KEY")
            val message = bundle.getString("CONFIRM_SHARE_MESSAGE_MESSAGE")
            conversationPresenter.onConfirmShareMessageDismissed(message, confirmed)
        }
    }

    override fun showConfirmShareMessage(
        message: String,
        request: ConversationRequest
    ) {
        // Shown on parentFragmentManager, the same manager setFragmentResultListener registers on,
        // so the dialog's result reaches the listener set in onCreate.
        ConfirmShareMessageDialog.newInstance(message, request)
            .show(parentFragmentManager, "ConfirmShareMessageDialog")
    }

    companion object {
        private const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"

        /**
         * Runs once when the companion is initialized, before any instance uses vector resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        fun newInstance(bundle: Bundle?): ConversationFragment {
            // The bundle is used as it is; onCreate calls requireArguments, so a null bundle
            // throws there.
            return ConversationFragment().apply {
                arguments = bundle
            }
        }
        fun newInstance(
            conversationId: String? = null,
            partnerId: String? = null,
            itemData: ItemData
        ): ConversationFragment {
            val fragment = ConversationFragment()
            val arg = Bundle()
            val itemId = itemData.id
            val itemType = itemData.type

            // Creation data is stored only when partner id, item id and item type are all
            // non-null.
            if (partnerId != null && itemId != null && itemType != null) {
                arg.putParcelable(
                    "CREATE_CONVERSATION_DATA",
                    CreateConversationData(itemId, itemType, partnerId)
                )
            }
            // Conversation id, partner id and the item data are always written.
            arg.putString("CONVERSATION_ID", conversationId)
            arg.putString("PARTNER_ID", partnerId)
            arg.putParcelable("ITEM_DATA", itemData)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * A parent fragment implements this to take over the navigation after a conversation is
     * deleted, in place of finishing the activity.
     */
    interface ConversationNavigationHandler {
        fun deleteConversationFromConversationFragment()
    }
}
