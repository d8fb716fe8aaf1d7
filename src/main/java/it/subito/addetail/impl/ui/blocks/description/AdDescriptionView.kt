package it.subito.addetail.impl.ui.blocks.description

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import it.subito.addetail.impl.R
import it.subito.addetail.impl.ui.support.ComposeBlock
import it.subito.mviarchitecture.api.utils.Inject

class AdDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComposeBlock(context, attrs, defStyleAttr) {
    init {
        // Every instance gets the same id, R.id.description, so lookups by that id reach this
        // block.
        id = R.id.description
    }

    @Composable
    override fun ComposableContent() {
        // State is collected inside Inject, so the block recomposes with each new
        // AdDescriptionState and uses the handlers built from viewModelFactory.
        Inject(viewModelFactory) { handlers ->
            val screenState = state.collectAsState()
            AdDescriptionBlock(screenState.value, handlers)
        }
    }
}
