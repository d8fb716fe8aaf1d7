package blocks

import app.detail.DetailItemBase

/** A block of the ad detail came into view; the ad detail hands it to the blocks' trackers. */
class ViewBlockEvent(val blockType: DetailItemBase) : BlockTrackingEvent()
