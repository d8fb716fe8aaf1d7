package detailblocks

import app.detail.SealedBlock

/** The event the favourite block tells the other blocks when a login's return replays its click. */
object FavoriteClickItem : SealedBlock(0)
