package discover

import app.mvi.ViewState2

/**
 * The "discover TuttoSubito" block's only state: the block has no data to show, just its link.
 */
object DiscoverTuttoSubitoViewState : ViewState2
