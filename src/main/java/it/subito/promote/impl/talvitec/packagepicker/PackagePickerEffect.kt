/*
 * One-shot outcomes the model emits: close the picker, or finish with the confirmed paid option.
 */
package it.subito.promote.impl.talvitec.packagepicker

import it.subito.promote.api.model.PaidOption
import app.mvi.MviEffect

internal sealed class PackagePickerEffect : MviEffect {

    data object Close : PackagePickerEffect()

    data class ResumeWithSuccess(val paidOption: PaidOption) : PackagePickerEffect()
}
