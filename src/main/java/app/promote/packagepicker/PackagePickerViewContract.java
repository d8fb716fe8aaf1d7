/*
 * Binds the shared MVI view model contract to the package picker's view state, effect and
 * view-intent types.
 */
package app.promote.packagepicker;

import app.mvi.MviViewModel;

import it.subito.promote.impl.talvitec.packagepicker.PackagePickerEffect;
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerViewIntent;

public interface PackagePickerViewContract extends MviViewModel<PackagePickerViewState, PackagePickerEffect, PackagePickerViewIntent> {
}
