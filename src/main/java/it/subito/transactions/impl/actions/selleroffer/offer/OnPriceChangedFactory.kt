/*
 * Stateless function object that wraps a possibly null price in an OnPriceChanged intent.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

internal object OnPriceChangedFactory : (Int?) -> ElreVikIntent.OnPriceChanged {
    override fun invoke(input: Int?): ElreVikIntent.OnPriceChanged {
        return ElreVikIntent.OnPriceChanged(input)
    }
}
