/*
 * Picks the VerticalMap entry for a Vertical. Because the when is exhaustive, adding a Vertical
 * value stops compiling until it is mapped here.
 */
package app.ads

import adv.toggles.VerticalMap
import it.subito.vertical.api.Vertical

fun <T> VerticalMap<T>.selectByVertical(vertical: Vertical): T =
    when (vertical) {
        Vertical.Automotive -> this.automotive
        Vertical.Market -> this.market
        Vertical.Subito -> this.subito
        Vertical.RealEstate -> this.realEstate
        Vertical.Jobs -> this.jobs
    }
