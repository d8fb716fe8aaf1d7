/*
 * Implements BottomSheetDialogProvider with no members; the annotation records Compose stability
 * metadata.
 */
package app.clicks2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.transactions.model.BottomSheetDialogProvider;

@StabilityInferred(parameters = 1)
public final class StableMarker implements BottomSheetDialogProvider {}
