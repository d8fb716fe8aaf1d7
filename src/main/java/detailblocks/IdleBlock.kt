package detailblocks

import app.detail.SealedBlock

/** The event on which the favourite-intention block plays its heart and tells the other blocks (FavoriteIntentionItem). */
object IdleBlock : SealedBlock(0)
