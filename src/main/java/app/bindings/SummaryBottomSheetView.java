/*
 * MVI view-model contract for the summary bottom sheet, tying together its view state, side-effect
 * and view-intent types.
 */
package app.bindings;

import app.mvi.MviViewModel;

import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetSideEffect;
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetViewIntent;

public interface SummaryBottomSheetView extends MviViewModel<SummaryBottomSheetViewState, SummaryBottomSheetSideEffect, SummaryBottomSheetViewIntent> {
}
