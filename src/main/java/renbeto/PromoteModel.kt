package renbeto

import androidx.lifecycle.LiveData

/** The insertion flow's promote step model: the ad and entry point that the step opens the paid options with. */
interface PromoteModel {

    val viewStateSource: LiveData<QuasaRenPromoteViewState>
}
