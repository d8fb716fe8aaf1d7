package it.subito.home.impl.widgets.promotecarousel

import ads2.AdKind
import ads2.UserAd
import app.classifieds.isSold
import java.util.concurrent.TimeUnit

/**
 * The sort keys of the promote carousel's ads, in the order GetPromoteAdsUseCaseImpl compares them:
 * ads still on sale before sold ones, then the newest first, then those without the urgent option.
 */
internal val UserAd.statusOrderPriority: Int
    get() = if (isSold) 1 else 0

internal val UserAd.ageInDays: Long
    get() = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - publicationDate.time)

internal val UserAd.isUrgent: Boolean
    get() = talviTec.any { it.urn.contains(AdKind.URGENT.id) }
