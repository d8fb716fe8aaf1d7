/*
 * A FrameLayout base class that inflates a binding holding a ComposeView. Once attached to a
 * window, it fills that view with the subclass's renderContent wrapped in CorporateTheme. Block
 * events pass through a private dispatcher: setBlockListener stores the listener there and
 * notifyBlock forwards events to it, and both are final so subclasses cannot route around it.
 */
package it.subito.addetail.impl.ui.support

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.SealedBlock
import app.ui.theme.CorporateTheme
import addetail.viewbinding.ComposeBlockBinding
import viewmodel.AssistedViewModelFactory

/**
 * Compose blocks wrapper.
 * Hosts the content of a single Composable function inside a view block.
 */
abstract class ComposeBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BlockEvents {
    // region ACTIONS
    lateinit var tracker : AssistedViewModelFactory
    // endregion

    // region LISTENER
    private val eventDispatcher = BlockEventDispatcher()

    /**
     * Created during construction, so composeView already exists when onAttachedToWindow calls
     * setContent.
     */
    private val binding = ComposeBlockBinding.inflate(LayoutInflater.from(context), this)

    final override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        eventDispatcher.setBlockListener(listener)
    }
    // endregion

    // region COMPOSE
    @Composable
    abstract fun renderContent()

    final override fun notifyBlock(blockEvent: SealedBlock) {
        eventDispatcher.notifyBlock(blockEvent)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and attached again gets its content set
        // again.
        binding.composeView.setContent {
            CorporateTheme {
                renderContent()
            }
        }
    }
    // endregion
}
