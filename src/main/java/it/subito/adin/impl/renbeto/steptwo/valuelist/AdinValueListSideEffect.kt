/*
 * Effects of the value list; ClosePageWithResult carries the value the sheet returns.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue
import app.mvi.MviEffect

sealed class AdinValueListSideEffect : MviEffect {

    data class ClosePageWithResult(val value: FormItemValue) : AdinValueListSideEffect()
}
