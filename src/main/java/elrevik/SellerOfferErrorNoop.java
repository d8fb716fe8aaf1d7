/*
 * Field-less view state with no data to carry; INSTANCE is the shared value to pass where this
 * state is needed.
 */
package elrevik;

import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SellerOfferErrorNoop implements ViewState2 {

    @NotNull
    public static final SellerOfferErrorNoop INSTANCE = new SellerOfferErrorNoop();
}
