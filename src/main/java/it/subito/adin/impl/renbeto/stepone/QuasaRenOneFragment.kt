package it.subito.adin.impl.renbeto.stepone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.event.OneShotValue
import app.ui.theme.CorporateTheme
import app.ui.theme.Dimensions.spacingMd
import injection.FragmentInjector
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.flowstate.RenbeToComponent
import it.subito.adin.impl.renbeto.stepone.carousel.CarouselWidget
import javax.inject.Inject
import renbeto.item.CarouselImageItem
import renbeto.stepone.placeholder.QuasaRenOnePlaceholder

/**
 * The flow's first step (written from its callers): while its model loads the category's form it shows a
 * loading skeleton, then the category and the photos (the photo carousel, or its tips while there are none); its button moves the flow on to step two. Errors and the close
 * confirmation go to the flow activity.
 */
class QuasaRenOneFragment : Fragment() {

    @Inject
    lateinit var model: QuasaRenOneModel

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        CorporateTheme {
            val state by model.viewStateSource.observeAsState(StepOneState.Idle)
            when (val current = state) {
                StepOneState.Idle -> QuasaRenOnePlaceholder()
                is StepOneState.WithData -> Column(modifier = Modifier.padding(spacingMd)) {
                    Text(text = current.categoryName)
                    Text(text = getString(R.string.ad_in_step_one_images, current.images.size, current.maxImages))
                    AndroidView(
                        factory = { inflater.inflate(R.layout.ad_in_step_one_carousel, null) as CarouselWidget },
                        update = { it.images = current.images.map(::CarouselImageItem) },
                    )
                    Button(onClick = { model.viewIntentObserver.onChanged(OneShotValue(QuasaRenOneViewIntent.ContinueClicked)) }) {
                        Text(text = getString(R.string.ad_in_step_one_continue))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.sideEffectLiveData.observe(viewLifecycleOwner) { handleSideEffect(this, it) }
    }

    companion object {
        @JvmStatic
        fun handleSideEffect(fragment: QuasaRenOneFragment, effect: OneShotValue<*>) {
            // The flow activity moves on to step two, asks to confirm the close, or shows the error screen.
            val host = fragment.requireActivity() as RenbeToComponent
            when (val value = effect.getContentIfNotHandled()) {
                StepOneEffect.NavigateToNextStep -> host.onFragmentDismissed(fragment)
                StepOneEffect.ShowDismissDialog -> host.onFragmentShown(fragment)
                is StepOneEffect.Error -> host.onFragmentError(fragment, value.type)
                else -> Unit
            }
        }
    }
}
