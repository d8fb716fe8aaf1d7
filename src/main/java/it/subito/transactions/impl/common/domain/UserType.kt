/*
 * Two role constants, buyer and seller, which @Keep protects from code shrinking.
 */
package it.subito.transactions.impl.common.domain

import androidx.annotation.Keep

@Keep
enum class UserType {
    BUYER,
    SELLER,
}
