package app.mellatec.fullscreen

/**
 * The fullscreen gallery screen that FullscreenPresenter renders into.
 */
interface FullscreenView
