package app.detail

import app.spacing.SpacingSize

/** A line divider between detail blocks, at least [min] tall. */
data class DividersBlock(val min: SpacingSize) : DetailItemBase(0)

/** An empty space between detail blocks, at least [min] tall. */
data class DividerSpacingBlock(val min: SpacingSize) : DetailItemBase(0)
