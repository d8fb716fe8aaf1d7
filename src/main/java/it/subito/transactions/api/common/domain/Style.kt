/*
 * Three display styles an MMTState carries; @Keep exempts the enum from shrinking.
 */
package it.subito.transactions.api.common.domain

import androidx.annotation.Keep

@Keep
enum class Style {
    Neutral,
    Success,
    Warning
}
