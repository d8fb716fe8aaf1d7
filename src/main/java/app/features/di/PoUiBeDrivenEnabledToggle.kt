/*
 * Defines a boolean feature toggle read through a remote boolean provider. The NoOpToggleProvider
 * is passed by name as its override provider instead of being injected.
 */
package app.features.di

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class PoUiBeDrivenEnabledToggle(
  remoteBooleanToggleProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(
  overrideToggleProvider = NoOpToggleProvider,
  remoteToggleProvider = remoteBooleanToggleProvider
) {

  override val toggleKey = forFeature(this, "PO_UI_BE_DRIVEN_ENABLED")

  init {
    // Section the toggle belongs to; only read, not stored
    AppSection.AD_DETAIL
  }

  /**
   * The getter returns false on each read and has no backing field.
   */
  override val default: Boolean
    get() = false
}
