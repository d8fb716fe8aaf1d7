/*
 * Maps each PromoteEntryPoint to the entry_point name the payments endpoints use.
 */
package it.subito.promote.impl.networking

import it.subito.promote.api.PromoteEntryPoint

/**
 * There is no else branch, so a new enum constant fails to compile until it is mapped here.
 */
internal fun PromoteEntryPoint.toNetworkName() = when (this) {
    PromoteEntryPoint.MANAGE_ADS -> "PROMOTE"
    PromoteEntryPoint.AD_INSERT -> "NEWAD"
    PromoteEntryPoint.EDIT_AD -> "EDITAD"
    PromoteEntryPoint.AD_PROLONG -> "ADPROLONG_V2_EXPIRING"
    PromoteEntryPoint.HOMEPAGE -> "HOMEPAGE"
}
