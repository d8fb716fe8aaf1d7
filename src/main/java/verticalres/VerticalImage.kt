package verticalres

import androidx.annotation.DrawableRes
import it.subito.R
import it.subito.vertical.api.Vertical

/** The image of the search results' empty stage for this vertical. */
@get:DrawableRes
val Vertical.image: Int
    get() = when (this) {
        Vertical.Jobs -> R.drawable.stage_empty_jobs
        Vertical.Automotive -> R.drawable.stage_empty_motors
        Vertical.Market -> R.drawable.stage_empty_market
        Vertical.RealEstate -> R.drawable.stage_empty_homes
        Vertical.Subito -> R.drawable.stage_empty_subito
    }
