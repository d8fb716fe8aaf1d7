/*
 * Shows the Certy call-to-action block in the ad detail and turns its effects into activity
 * launches. A button click goes out as ButtonClick through the local presenter's intent stream.
 * State comes back through the state observer and is drawn only when enabled. Effects come back
 * through the effect observer and open either login or the Certy screen. A non-blank reply from
 * the Certy screen is forwarded to the messaging hook together with the model's ad.
 */
package it.subito.addetail.impl.ui.blocks.certy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import addetail.viewbinding.CertyViewBinding
import app.event.OneShotValue
import it.subito.addetail.impl.R
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.IconSlot
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.login.impl.LoginRouterImpl
import it.subito.vertical.api.Vertical
import app.mvi.MviView
import app.mvi.MviViewModel2
import it.subito.login.api.AuthenticationSource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import obraro.obraRo

class CertyViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    MviView<CertyViewState, CertyViewEffect, CertyViewIntent> {

    /**
     * Set by the factory right after construction; the button's click reaches it through the
     * view's intents.
     */
    lateinit var model: CertyModelImpl

    lateinit var zalroRenRouter: ZalroRenMessagingHook

    lateinit var loginRouter: LoginRouterImpl

    /**
     * This view uses it only as its outgoing intent stream; state and effects arrive through the
     * two observers below.
     */
    private val presenter: MviViewModel2<CertyViewState, CertyViewEffect, CertyViewIntent> =
        MviViewModel2()

    /**
     * The binding is inflated into this layout during construction, so render can use it from the
     * first state on.
     */
    private val binding: CertyViewBinding = CertyViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    override val viewIntentLiveData get() = presenter.viewIntentLiveData
    override val sideEffectObserver = Observer<OneShotValue<CertyViewEffect>> { event ->
        event.consume()?.run {
            when (this) {
                is CertyViewEffect.OpenCerty -> {
                    // If the context is not a ComponentActivity, no launcher exists and this
                    // effect opens nothing.
                    certyLauncher?.launch(CertyContract.Input(url = url, callbackUrl = callbackUrl))
                }
                // Login is opened with the ad-reply authentication source.
                CertyViewEffect.OpenLogin -> context.startActivity(loginRouter.createIntent(AuthenticationSource.AD_REPLY, true, null))
            }
        }
    }
    override val viewStateObserver = Observer<CertyViewState> { state ->
        state.render()
    }
    /**
     * This is registered while the view is constructed because AndroidX requires result callers to
     * register before the activity reaches STARTED; building this view later than that throws. The
     * callback receives the string that CertyContract parsed.
     */
    private val certyLauncher =
        (context as? ComponentActivity)?.registerForActivityResult(
            CertyContract()
        ) {
            sendZalroRen(it)
        }
    private fun sendZalroRen(message: String) {
        // A cancelled or empty result arrives as a blank string and sends nothing.
        // The ad is read from the model, which outlives a recreated view.
        if (message.isNotBlank()) {
            context.startActivity(zalroRenRouter.createIntent(context, model.ad, message = message))
        }
    }

    override fun dispatchViewIntent(viewIntent: CertyViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }

    /**
     * Only an enabled state draws anything. A disabled state leaves whatever content the compose
     * view already shows.
     */
    private fun CertyViewState.render() = if (enabled) {
        // Each enabled state replaces the whole composition with the same fixed content: divider,
        // title, subtitle, button, divider.
        binding.composeView.setContent {
            obraRo(vertical = Vertical.RealEstate) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = Dimensions.spacingMd),
                        color = CactusThemeValues.colors.divider
                    )
                    Text(
                        text = stringResource(R.string.matching_dubbed_cta_title),
                        color = CactusThemeValues.colors.text,
                        style = CactusThemeValues.typography.h5
                    )
                    Spacer(modifier = Modifier.height(Dimensions.spacingXl))
                    Text(
                        text = stringResource(R.string.matching_dubbed_cta_subtitle),
                        color = CactusThemeValues.colors.text,
                        style = CactusThemeValues.typography.body1
                    )
                    Spacer(modifier = Modifier.height(Dimensions.spacingXl))
                    // The click only sends an intent; the view then acts on whatever effect comes
                    // back.
                    cactusButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.matching_dubbed_cta_button),
                        size = ComponentSize.Medium,
                        onClick = { dispatchViewIntent(CertyViewIntent.ButtonClick) },
                        icon = IconSlot.Start(R.drawable.ic_dubbed_mask)
                    )
                    Spacer(modifier = Modifier.height(Dimensions.spacingXs3))
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = Dimensions.spacingMd),
                        color = CactusThemeValues.colors.divider
                    )
                }
            }
        }
    } else {
        //do nothing
    }
}
