/*
 * Custom view with three ToS checkboxes that have inline links. It turns user taps into view
 * intents and redraws the boxes from incoming view state. A checkbox change becomes a ToSChanged
 * intent with a flag subtype fixed per box. A link tap becomes ToSLinkClicked with a URL read from
 * string resources. Both go out through the MviViewModel2 delegate's viewIntentLiveData. Side
 * effects go to a ToSLinkObserver built with this view. The view's own lifecycle follows window
 * attach and detach.
 */
package it.subito.tos.impl.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.campaigns.CustomTabsController
import app.event.OneShotValue
import app.lifecycle4.EventDispatcher
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2
import app.ui.bindings4.ToSLinkObserver
import app.ui.bindings4.ToSSignUpViewState
import app.ui3.TextItem
import app.ui3.setLinks
import binding.bind
import it.subito.tos.impl.R
import it.subito.tos.impl.databinding.ToSSignUpBinding
import javax.inject.Inject

class ToSSignUpViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner2,
    MviView2<ToSSignUpViewState, ToSSignUpSideEffect, ToSSignUpViewIntent> {

    /**
     * Lifecycle returned by getLifecycle, moved by onAttachedToWindow and onDetachedFromWindow.
     */
    private val lifecycleRegistry = LifecycleHolder()

    /**
     * dispatchViewIntent forwards to this delegate, and viewIntentLiveData is read from it.
     */
    private val mviDelegate = MviViewModel2<ToSSignUpViewState, ToSSignUpSideEffect, ToSSignUpViewIntent>()

    @Inject
    lateinit var tabsController: CustomTabsController

    private val binding: ToSSignUpBinding

    init {
        binding = ToSSignUpBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        // tabsController is lateinit and is read a few lines below; reading it while unassigned
        // throws, so it has to be set by then.
        bind(this)

        val tosUrls =
            arrayOf(
                Uri.parse(context.getString(R.string.itemlist_ad_destination_options_legal_wef_behaviour_deskandlink)),
                Uri.parse(context.getString(R.string.tos_privacy_url))
            )
        // Preloads two of the URLs the links open. The consent and privacy_deskandlink URLs used
        // by other links are not in this list.
        tabsController.preloadUrls(*tosUrls)

        // The link URL is read from resources only when the link is tapped, inside the lambda.
        binding.subitoTos.setLinks(
            mainTextRes = R.string.ad_logged_in_myad_terms_markup,
            TextItem.LinkText(
                textResId = R.string.ad_logged_in_myad_terms_link,
                linkAction = { dispatchViewIntent(ToSSignUpViewIntent.ToSLinkClicked(context.getString(R.string.itemlist_ad_destination_options_legal_wef_consent_deskandlink))) },
            ),
            TextItem.LinkText(
                textResId = R.string.ad_logged_in_myad_privacy_link,
                linkAction = { dispatchViewIntent(ToSSignUpViewIntent.ToSLinkClicked(context.getString(R.string.tos_privacy_url))) },
            )
        )
        // Each box sends its own flag subtype, which the model maps back to a single field. This
        // box uses HiddenFlagState, commercialTos uses DisabledFlagState and behaviorTos uses
        // EnabledFlagState. Swapping subtypes here would update the wrong field.
        binding.subitoTos.setOnCheckedChangeListener { _, isCheck ->
            dispatchViewIntent(
                ToSSignUpViewIntent.ToSChanged(
                    WidgetFlagState.HiddenFlagState(isCheck)
                )
            )
        }

        binding.commercialTos.setLinks(
            mainTextRes = R.string.itemlist_ad_destination_options_legal_unsubscribe_markup,
            TextItem.LinkText(
                textResId = R.string.itemlist_ad_destination_options_legal_unsubscribe_legal_link,
                linkAction = { dispatchViewIntent(ToSSignUpViewIntent.ToSLinkClicked(context.getString(R.string.itemlist_ad_destination_options_legal_wef_privacy_deskandlink))) },
            )
        )
        binding.commercialTos.setOnCheckedChangeListener { _, isCheck ->
            dispatchViewIntent(
                ToSSignUpViewIntent.ToSChanged(
                    WidgetFlagState.DisabledFlagState(isCheck)
                )
            )
        }

        binding.behaviorTos.setLinks(
            mainTextRes = R.string.ad_logged_in_western_union_terms_markup,
            TextItem.LinkText(
                textResId = R.string.ad_logged_in_western_union_terms_link,
                linkAction = { dispatchViewIntent(ToSSignUpViewIntent.ToSLinkClicked(context.getString(R.string.itemlist_ad_destination_options_legal_wef_behaviour_deskandlink))) },
            )
        )
        binding.behaviorTos.setOnCheckedChangeListener { _, isCheck ->
            dispatchViewIntent(
                ToSSignUpViewIntent.ToSChanged(
                    WidgetFlagState.EnabledFlagState(isCheck)
                )
            )
        }


    }

    override fun getLifecycle(): EventDispatcher = lifecycleRegistry.lifecycle

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ToSSignUpViewIntent>>
        get() = mviDelegate.viewIntentLiveData

    override val sideEffectObserver: Observer<OneShotValue<ToSSignUpSideEffect>> =
        ToSLinkObserver(this)

    /**
     * Every emission overwrites all three boxes, so the view always matches the model's full
     * state.
     */
    override val viewStateObserver: Observer<ToSSignUpViewState> =
        Observer { state ->
            binding.subitoTos.isChecked = state.isSubitoToSAccepted
            binding.commercialTos.isChecked = state.isCommercialToSAccepted
            binding.behaviorTos.isChecked = state.isBehaviourToSAccepted
        }

    /**
     * The lifecycle follows the window: attach calls onAttach and detach calls onDetach, each
     * after the superclass call.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.onDetach()
    }
    /**
     * Every checkbox listener and link action set up in init sends its intent through here.
     */
    override fun dispatchViewIntent(viewIntent: ToSSignUpViewIntent) =
        mviDelegate.dispatchViewIntent(viewIntent)
}
