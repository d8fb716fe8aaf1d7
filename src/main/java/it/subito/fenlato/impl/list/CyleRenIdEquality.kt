/*
 * Treats two seller view states as the same item when their seller ids match.
 */
package it.subito.fenlato.impl.list

internal class CyleRenIdEquality : (CyleRenViewState, CyleRenViewState) -> Boolean {
    override fun invoke(
        cyleRen1: CyleRenViewState,
        cyleRen2: CyleRenViewState
    ) = cyleRen1.cyleRen.sellerId == cyleRen2.cyleRen.sellerId
}
