package mvi

/**
 * A screen (fragment) built on the MVI view contract, binding its model itself.
 */
interface MviComponent
