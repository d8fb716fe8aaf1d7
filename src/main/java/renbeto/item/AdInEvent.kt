package renbeto.item

import androidx.annotation.DrawableRes
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.adin.impl.renbeto.stepone.carousel.CarouselAdapter

/** A row of step one's photo carousel (written from its callers): a photo of the ad, or a tip shown while it has none. */
sealed interface AdInEvent

data class CarouselImageItem(val image: AdInImage) : AdInEvent

data class TipItem(@DrawableRes val resId: Int) : AdInEvent

/** The counter of the photo at [position]: its place among the carousel's rows, as "1/3". */
internal class CounterUpdateAction(private val position: Int, private val adapter: CarouselAdapter) : () -> String {
    override fun invoke(): String = "${position + 1}/${adapter.itemCount}"
}
