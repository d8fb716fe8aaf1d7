package it.subito.syvonex.impl.adstatus

import app.ads.api.AdStatus

/**
 * Returns the resource ids used to display this status, or null if it has none.
 */
fun AdStatus.getStatusResources(): Triple<Int, Int, Int>? =
    when (this) {
        AdStatus.EXPIRING -> Triple(2131101371, 2131101368, 2132018312)

        AdStatus.RENEWED -> Triple(2131099984, 2131099981, 2132019396)

        // DELETED, ONGOING_OFFER and SOLD share the first two ids, differing only in the third.
        AdStatus.DELETED -> Triple(2131100840, 2131100837, 2132018017)

        AdStatus.ONGOING_OFFER -> Triple(2131100840, 2131100837, 2132019063)

        AdStatus.SOLD -> Triple(2131100840, 2131100837, 2132019827)

        // ONLINE yields null.
        AdStatus.ONLINE -> null
    }
