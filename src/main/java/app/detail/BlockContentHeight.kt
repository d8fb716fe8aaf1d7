package app.detail

/**
 * Marks a block view that sets its own height instead of wrapping its content.
 */
interface BlockContentHeight
