/*
 * Adds to category and title the promote info the promote step shows.
 */
package it.subito.adin.impl.renbeto.flowstate

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo

interface PromoteState : CategoryState, TitleState {

    val promoteInfo: AdStepInfo.AdStepTwoPromoteInfo
}
