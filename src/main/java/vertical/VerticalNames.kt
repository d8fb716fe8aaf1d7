/*
 * Maps each vertical to a slug; with no else, every new vertical needs a branch here.
 */
package vertical

import it.subito.vertical.api.Vertical

fun Vertical.toSlug() = when (this) {
    Vertical.Market -> "market"
    Vertical.Subito -> "subito"
    Vertical.Automotive -> "motors"
    Vertical.RealEstate -> "realestate"
    Vertical.Jobs -> "jobs"
}
