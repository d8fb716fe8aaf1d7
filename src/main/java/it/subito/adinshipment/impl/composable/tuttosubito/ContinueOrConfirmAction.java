/*
 * Click handler that sends one of two intents to the view model: ContinueButtonClick when the
 * action is enabled and the UI state lists at least one carrier, and ConfirmButtonClick otherwise.
 */
package it.subito.adinshipment.impl.composable.tuttosubito;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContinueOrConfirmAction implements Function0 {
    public final boolean enabled;
    public final ShipmentTuttoSubitoUiState selectedOptionsProvider;
    public final ShipmentTuttoSubitoComposableViewModel viewModel;

    public ContinueOrConfirmAction(boolean enabled, ShipmentTuttoSubitoUiState shipmentTuttoSubitoUiState, ShipmentTuttoSubitoComposableViewModel shipmentTuttoSubitoComposableViewModel) {
        this.enabled = enabled;
        this.selectedOptionsProvider = shipmentTuttoSubitoUiState;
        this.viewModel = shipmentTuttoSubitoComposableViewModel;
    }

    @Override
    public final Object invoke() {
        // A disabled action and an enabled action with an empty carrier list both fall through to
        // confirm; getCarriers() is cast to Collection only to test emptiness.
        if (this.enabled && !((Collection) this.selectedOptionsProvider.getCarriers()).isEmpty()) {
            this.viewModel.emitIntent(ShipmentTuttoSubitoComposableViewIntent.ContinueButtonClick.INSTANCE);
        } else {
            this.viewModel.emitIntent(ShipmentTuttoSubitoComposableViewIntent.ConfirmButtonClick.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
