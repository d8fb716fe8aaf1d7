/*
 * Side effect that closes the prefix page, returning the chosen prefix item.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix

import app.mvi.MviEffect

sealed class PrefixSideEffect : MviEffect {
    data class ClosePageWithResult(val value: PrefixItemValue) : PrefixSideEffect()
}
