/*
 * Fixes the MviViewModel type parameters to DefaultSellerConfirmReturnTyp, FenbeNexType and
 * SellerConfirmReturnTYPViewIntent, and adds no members of its own.
 */
package app.transactions.sellerconfirmreturn;

import app.mvi.MviViewModel;

import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPViewIntent;
import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.FenbeNexType;

public interface SellerConfirmReturnTypRouter extends
    MviViewModel<DefaultSellerConfirmReturnTyp, FenbeNexType, SellerConfirmReturnTYPViewIntent> {

}
