package it.subito.adinshipment.impl.composable.privateshipment

// Seeds the view model with the initial cost when no cost is set yet
internal suspend fun InitialCostEffect(
    uiState: ShipmentPrivateComposableUIState,
    viewModel: ShipmentPrivateComposableViewModel,
    initialCost: String,
) {
    // Skipped once a cost exists, so a restored or entered cost is not overwritten.
    if (uiState.cost == null) {
        viewModel.emitIntent(
            ShipmentPrivateComposableViewIntent.CostChanged(
                cost = initialCost,
            ),
        )
    }
}
