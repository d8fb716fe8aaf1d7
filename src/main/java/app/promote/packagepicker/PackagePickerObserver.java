/*
 * Lifecycle observer that passes each emitted value, cast to OneShotValue, to the static
 * PackagePickerViewModel.handleIntent together with the captured view model. A value of any other
 * type throws ClassCastException.
 */
package app.promote.packagepicker;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

import it.subito.promote.impl.talvitec.packagepicker.PackagePickerViewModel;

public final class PackagePickerObserver implements Observer {
    public final PackagePickerViewModel viewModel;

    public PackagePickerObserver(PackagePickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        PackagePickerViewModel.handleIntent(this.viewModel, (OneShotValue) value);
    }
}
