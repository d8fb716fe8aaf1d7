/*
 * Stateless ViewState2 with a shared INSTANCE. Having no fields, any instance is interchangeable
 * with it.
 */
package app.transactions.sellerconfirmreturn;

import app.mvi.ViewState2;

import org.jetbrains.annotations.NotNull;

@androidx.compose.runtime.internal.StabilityInferred(
    parameters = 1
)
public final class DefaultSellerConfirmReturnTyp implements ViewState2 {

  @NotNull
  public static final DefaultSellerConfirmReturnTyp INSTANCE = new DefaultSellerConfirmReturnTyp();
}
