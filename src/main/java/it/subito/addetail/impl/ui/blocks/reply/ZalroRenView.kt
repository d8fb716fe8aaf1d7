/*
 * Renders the reply bar of an ad detail screen: up to two contact buttons chosen by ContactMethod,
 * an optional reply-time text, and the navigation the injected ZalroRenActions presenter asks for
 * through the ZalroRenViewModel callbacks. Most navigation is not started here but sent as
 * ActivityLaunchRequest or ActivityStartForResult events through the BlockEventDispatcher to
 * whoever set the block listener. Events coming back through trackBlock are routed to the
 * presenter. Window attach and detach drive a LifecycleHolder, and detach also stops the
 * presenter.
 */
package it.subito.addetail.impl.ui.blocks.reply

import ads2.Ad
import ads2.ListingAd
import addetail.viewbinding.ZalroRenBinding
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.adlist.IntentFactory
import app.contact.ContactMethod
import app.detail.ActivityLaunchRequest
import app.detail.ActivityStartForResult
import app.detail.BlockEventDispatcher
import app.detail.BlockEventWithAction
import app.detail.BlockEventWithResult
import app.detail.BlockEvents
import app.detail.BlockRetry
import app.detail.SealedBlock
import binding.bind
import app.lifecycle4.EventDispatcher
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2
import app.messages.MessageDisplay
import app.util.handleResult
import app.ui3.setVisibleOrGone
import app.ui3.show
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R as DdR
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.R as ListR
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.common.ui.widget.CactusButton
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.vertical.api.view.widget.VerticalCactusButton
import javax.inject.Inject

class ZalroRenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ZalroRenViewModel, BlockEvents,
    LifecycleOwner2 {

    private val binding: ZalroRenBinding

    @Inject
    lateinit var presenter: ZalroRenActions

    @Inject
    lateinit var zalroRenRouter: ZalroRenMessagingHook

    @Inject
    lateinit var loginRouter: LoginRouterImpl

    @Inject
    lateinit var messagingRouter: IntentFactory

    @Inject
    lateinit var transactionsRouter: TransactionsRouterImpl

    @Inject
    lateinit var clipboard: MessageDisplay

    @Inject
    lateinit var factory: PublicNameDialogMarker

    @Inject
    lateinit var snackbarProxy: SnackbarProxy

    private var visible = false

    private val blockEventDispatcher = BlockEventDispatcher()

    private val lifecycleRegistry = LifecycleHolder()

    init {
        bind(this)
        binding = ZalroRenBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        blockEventDispatcher.setBlockListener(listener)
    }

    override fun notifyBlock(block: SealedBlock) = blockEventDispatcher.notifyBlock(block)

    override fun isExpanded(): Boolean = visible

    /**
     * With the reply-time text gone, the block uses the single-button anchor height; once
     * setMessage shows the text, it uses the taller minimum anchor height.
     */
    override fun getContentHeight(): Int =
        if (binding.textView.isGone)
            resources.getDimensionPixelSize(DdR.dimen.ad_detail_single_button_anchor_height)
        else
            resources.getDimensionPixelSize(DdR.dimen.ad_detail_anchor_view_minimum_height)

    override fun trackBlock(blockEvent: SealedBlock, ad: Ad, trackingData: TrackingData) {
        // Buy and MakeOffer actions go to presenter.showReply with false, and PhoneDescription
        // goes to presenter.showDetail; either one ends the routing.
        if (blockEvent is BlockEventWithAction && blockEvent.action in listOf(
                ContactMethod.Buy,
                ContactMethod.MakeOffer
            )
        ) {
            presenter.showReply(blockEvent.action!!, false)
            return
        }
        if (blockEvent is BlockEventWithAction && blockEvent.action == ContactMethod.PhoneDescription) {
            presenter.showDetail(blockEvent.action)
            return
        }
        // For a result on a listing ad, presenter.openSource always runs first, then each
        // handleResult call reacts only to its own code: 2002 and 2004 show the matching error,
        // and 2003 relaunches the messaging intent through this view's openSource.
        if (blockEvent is BlockEventWithResult && ad is ListingAd) {
            presenter.openSource(ad, trackingData)
            blockEvent.handleResult(2002, { presenter.showError(2002) })
            blockEvent.handleResult(2004, { presenter.showError(2004) })
            blockEvent.handleResult(2003, { openSource(ad, trackingData) })
        }
    }

    /**
     * Despite the name, this launches the transactions flow for flowUrl from outside messaging,
     * with gtmEnabled following isPro.
     */
    override fun setVisible(flowUrl: String, isPro: Boolean) {
        notifyBlock(ActivityLaunchRequest(
            transactionsRouter.createIntent(
                flowUrl,
                IntegrationEntryPoint.OUTSIDE_MESSAGING,
                gtmEnabled = isPro
            )
        ))
    }

    override fun setItems(outlineMethod: ContactMethod?, solidMethod: ContactMethod?) {
        // The solid method goes to the second button and the outline method to the first; a null
        // method hides that button.
        binding.secondButton.bindButton(solidMethod)
        binding.firstButton.bindButton(outlineMethod)
    }

    override fun setPosition(position: Int) {
        // Starts the login for an ad reply, and the given position becomes the request code, so
        // the result can be matched to the caller.
        notifyBlock(ActivityStartForResult(
            loginRouter.createIntent(AuthenticationSource.AD_REPLY, true, null),
            null,
            null,
            requestCode = position
        ))
    }

    override fun setSource(ad: ListingAd) {
        notifyBlock(
            ActivityLaunchRequest(
                messagingRouter.createIntent(
                    context,
                    ad.userId,
                    ad.urn
                )
            )
        )
    }

    override fun openSource(ad: ListingAd, trackingData: TrackingData) {
        // The request code 2007 is what identifies this messaging launch when its result comes
        // back.
        notifyBlock(ActivityStartForResult(zalroRenRouter.createIntent(context, ad, trackingData), null, null, requestCode = 2007))
    }

    /**
     * The argument is a phone number, not a title.
     */
    override fun setTitle(number: String) {
        val dialIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$number")
        }
        // The dial intent is sent only if some activity can handle it; otherwise the number goes
        // to the MessageDisplay and the copied_to_clipboard text is shown anchored to this view.
        if (dialIntent.resolveActivity(context.packageManager) != null) {
            notifyBlock(ActivityLaunchRequest(dialIntent))
        } else {
            clipboard.showMessage(number)
            clipboard.showMessageAt(this, ListR.string.copied_to_clipboard)
        }
    }

    override fun startActivityFor(intent: Intent) {
        notifyBlock(ActivityLaunchRequest(intent))
    }

    override fun reset() {
        notifyBlock(BlockRetry)
    }

    override fun setMessage(replyTimeText: String) {
        // Making the text visible also switches getContentHeight to the taller height on the next
        // measure.
        binding.textView.show(false)
        binding.textView.text = replyTimeText
    }

    private fun VerticalCactusButton.bindButton(contactMethod: ContactMethod?) {
        // Any method not matched below leaves the button visible with its earlier text, icon and
        // listener.
        setVisibleOrGone(contactMethod != null, false)
        when (contactMethod) {
            // Buy and MakeOffer emit their own method as an action, which trackBlock intercepts;
            // MakeProOffer asks the presenter for the pro offer form.
            ContactMethod.Buy -> {
                text = context.getString(ListR.string.button_buy)
                setIconPosition(CactusButton.IconPosition.TEXT_ONLY)
                setOnClickListener {
                    notifyBlock(BlockEventWithAction(contactMethod))
                }
            }

            ContactMethod.MakeOffer -> {
                text = context.getString(ListR.string.button_offer)
                setIconPosition(CactusButton.IconPosition.TEXT_ONLY)
                setOnClickListener {
                    notifyBlock(BlockEventWithAction(contactMethod))
                }
            }

            ContactMethod.MakeProOffer -> {
                text = context.getString(ListR.string.button_pro_offer)
                setIconPosition(CactusButton.IconPosition.TEXT_ONLY)
                // ZalroRenClickListener gets this view and the method, rather than an inline
                // lambda.
                setOnClickListener(ZalroRenClickListener(this@ZalroRenView, contactMethod))
            }

            // Contact and Mail ask the presenter to open the reply (Contact tracks the reply, Mail the mail lead);
            // Phone asks it for the number.
            ContactMethod.Contact -> {
                text = context.getString(ListR.string.button_contact)
                setIconPosition(CactusButton.IconPosition.TEXT_ONLY)
                setOnClickListener {
                    // This click calls presenter.showLoading only, and the Mail button below calls
                    // presenter.hideLoading only.
                    presenter.showLoading()
                }
            }

            ContactMethod.Mail -> {
                text = context.getString(ListR.string.button_contact)
                setIconPosition(CactusButton.IconPosition.TEXT_ONLY)
                setOnClickListener {
                    presenter.hideLoading()
                }
            }

            ContactMethod.Phone -> {
                (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:1"
                contentDescription = resources.getString(ListR.string.a11y_button_call)
                setIcon(AppCompatResources.getDrawable(context, DdR.drawable.ic_reply_button_call))
                setIconPosition(CactusButton.IconPosition.ICON_ONLY)
                setOnClickListener {
                    presenter.showDetail(contactMethod)
                }
            }

            else -> {}
        }
    }

    /**
     * Nothing happens unless the context is an AppCompatActivity. The callbacks, which carry the
     * pending ReplyState, are registered for this fragment manager only, without child managers,
     * and are registered before the public name dialog is shown.
     */
    override fun setReply(source: ReplyState) {
        (context as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
            fm.registerFragmentLifecycleCallbacks(PublicNameFragmentCallbacks(this, source), false)
            UserPublicNameDialogFragment().showDialog(fm)
        }
    }

    override fun onReplyClicked() {
        (snackbarProxy.makeSnackbar(this, DdR.string.send_message_error, -1) as NotificationSnackbar).show()
    }

    override fun getLifecycle(): EventDispatcher {
        return lifecycleRegistry.getLifecycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach and detach are passed to the LifecycleHolder after the superclass call, so
        // lifecycle observers see the view only while it is in a window.
        lifecycleRegistry.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.onDetach()
        // Detaching also stops the presenter, so it has to be started again if the view is
        // reattached.
        presenter.stop()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val layoutParams = layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reads the height from getContentHeight on every pass, so a change in reply-text
        // visibility changes the forced block height.
        layoutParams.height = contentHeight
        setLayoutParams(layoutParams)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setExpanded(expanded: Boolean) {
        visible = expanded
    }
}
