package renbeto

import app.mvi.ViewState2 as ViewState
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo

/** State of the promote step of the ad insertion flow. */
data class QuasaRenPromoteViewState(
        val entryPoint: AdInEntryPoint,
        val adStepTwoPromoteInfo: AdStepInfo.AdStepTwoPromoteInfo,
) : ViewState
