package mvi

/**
 * Marks an MVI view whose model reads feature toggles (step two of the ad form); it asks nothing of the view.
 */
interface MviViewWithFeatureToggles
