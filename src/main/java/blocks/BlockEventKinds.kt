package blocks

import app.detail.SealedBlock

/** Events a block sends that the ad detail only hands to its trackers: user actions, block updates, tracking marks. */
abstract class BlockActionEvent : SealedBlock(0)

abstract class BlockUpdateEvent : SealedBlock(0)

abstract class BlockTrackingEvent : SealedBlock(0)
