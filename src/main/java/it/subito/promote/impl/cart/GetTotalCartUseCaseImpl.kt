/*
 * Returns the discounted cart's total when one is present, otherwise the summed prices of all paid
 * options and fees.
 */
package it.subito.promote.impl.cart

internal class GetTotalCartUseCaseImpl : GetTotalCartUseCase {

    override fun transform(input: GetTotalCartUseCase.GetTotalCartInput) =
        input.discounts?.totalAmount ?: run {
            input.talviTec.sumOf { it.price } +
                input.fees.sumOf { it.price }
        }
}
