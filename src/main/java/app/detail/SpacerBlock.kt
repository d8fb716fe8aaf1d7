package app.detail

/** A block view that only holds space; the ad detail adds it hidden. */
interface SpacerBlock
