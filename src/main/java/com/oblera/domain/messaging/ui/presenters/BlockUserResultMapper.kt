/*
 * Converts a Boolean to an Int for RxJava chains: true becomes 1, false becomes 0.
 */
package com.oblera.domain.messaging.ui.presenters

import io.reactivex.functions.Function

internal object BlockUserResultMapper : Function<Boolean, Int> {
    override fun apply(it: Boolean): Int {
        return if (it) 1 else 0
    }
}
