/*
 * Renders a single call-to-action button from ZenveNorViewState and forwards block events and view
 * intents to helper objects. Each state passed to viewStateObserver either labels, wires and shows
 * the button, or clears its listener and hides it when ctaType is null. Block notifications go to
 * a BlockEventDispatcher. Intent dispatch, the side-effect observer and the intent LiveData all
 * come from an internal MviViewModel2 instance.
 */
package it.subito.addetail.impl.ui.blocks.zenvenor

import addetail.viewbinding.ZenveNorBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.contact.ContactMethod
import app.detail.SealedBlock
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.event.OneShotValue
import app.zenvenor.bridge.ZenveNorClickListener
import app.zenvenor.bridge.ZenveNorViewState
import app.mvi.MviIntentDispatcher as MviIntentSource
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewImpl
import app.ui3.hide
import app.ui3.show
import it.subito.addetail.impl.R

class ZenveNorViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    MviView<ZenveNorViewState, Any, ZenveNorViewIntent>,
    BlockEvents,
    MviIntentSource<ZenveNorViewIntent>
{
    private val presenter = BlockEventDispatcher()
    private val viewModel = MviViewImpl<ZenveNorViewState, Any, ZenveNorViewIntent>()

    private val binding = ZenveNorBinding.inflate(LayoutInflater.from(context), this)

    override val viewStateObserver: Observer<ZenveNorViewState> = Observer {
        val ctaType = it.ctaType
        binding.button.run {
            if (ctaType != null) {
                // This when has no else branch, so it must cover every ContactMethod and a new
                // value will not compile until it is handled here. Only Buy and MakeOffer get a
                // label, and every other method sets null text.
                val text = when (ctaType) {
                    ContactMethod.Buy -> resources.getString(R.string.buy_new)
                    ContactMethod.Contact -> null
                    ContactMethod.MakeOffer -> resources.getString(R.string.direct_make_an_offer)
                    ContactMethod.MakeProOffer -> null
                    ContactMethod.Mail -> null
                    ContactMethod.Phone -> null
                    ContactMethod.PhoneDescription -> null
                }
                setText(text)

                // The listener is rebuilt for every state, so it always carries this view together
                // with the current ctaType.
                setOnClickListener(
                    ZenveNorClickListener(
                        this@ZenveNorViewImpl,
                        ctaType,
                    )
                )

                show(false)
            } else {
                // Drops the listener left by an earlier non-null state, so a hidden button keeps
                // no stale action.
                setOnClickListener(null)
                hide(false)
            }
        }
    }

    /**
     * BlockEvents calls are passed straight through to the dispatcher.
     */
    override fun notifyBlock(blockEvent: SealedBlock) = presenter.notifyBlock(blockEvent)

    override fun setBlockListener(listener: (SealedBlock) -> Unit) =
        presenter.setBlockListener(listener)

    override fun dispatchViewIntent(viewIntent: ZenveNorViewIntent) =
        viewModel.dispatchViewIntent(viewIntent)

    override val sideEffectObserver: Observer<OneShotValue<Any>>
        get() = viewModel.sideEffectObserver

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ZenveNorViewIntent>>
        get() = viewModel.viewIntentLiveData
}
