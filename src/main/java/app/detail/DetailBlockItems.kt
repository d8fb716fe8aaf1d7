package app.detail

/** The report-the-ad block (ValidationFunction(1) adds it near the end of an ad's blocks). */
object ComplaintBlock : DetailItemBase(0)

/** The map of the ad's place. */
object MapBlock : DetailItemBase(0)

/** The private seller's box at the top of the ad. */
object AdvertiserPrivateTopBlock : DetailItemBase(0)

/** The private seller's box further down the ad. */
object AdvertiserPrivateBottomBlock : DetailItemBase(0)
