/*
 * Lets a step set and read the form configuration and step-two info, set title and loading, over
 * category and shipping state.
 */
package it.subito.adin.impl.renbeto.flowstate

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo

interface ConfigurationState : CategoryState, ShippingState, ShippingSelectionState {

    fun setConfiguration(configuration: AdStepInfo.Configuration)

    val configuration: AdStepInfo.Configuration

    fun setTitle(title: String)

    fun setLoading(isEnabled: Boolean)

    fun setStepTwoInfoData(stepTwoInfo: AdStepInfo.AdStepTwoInfo)

    val stepTwoInfo: AdStepInfo.AdStepTwoInfo
}
