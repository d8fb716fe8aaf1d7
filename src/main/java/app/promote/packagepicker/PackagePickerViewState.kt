/*
 * Immutable picker state: group info that supplies the title, the options offered, and the
 * selected option, null when none is chosen.
 */
package app.promote.packagepicker

import app.mvi.ViewState2
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.talvitec.infobottomsheet.TalviTecGroupInfo

data class PackagePickerViewState(
    val groupInfo: TalviTecGroupInfo,
    val talviTec: List<PaidOption>,
    val selectedPaidOption: PaidOption?,
) : ViewState2
