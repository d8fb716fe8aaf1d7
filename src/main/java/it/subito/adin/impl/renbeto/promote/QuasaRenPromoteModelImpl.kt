package it.subito.adin.impl.renbeto.promote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.flowstate.PromoteState
import renbeto.PromoteModel
import renbeto.QuasaRenPromoteViewState

/** The promote step's model: the flow's entry point and the promote info of the ad that step two saved. */
class QuasaRenPromoteModelImpl(
    flowState: PromoteState,
    entryPoint: AdInEntryPoint,
) : ViewModel(), PromoteModel {

    override val viewStateSource: LiveData<QuasaRenPromoteViewState> =
        MutableLiveData(QuasaRenPromoteViewState(entryPoint, flowState.promoteInfo))
}
