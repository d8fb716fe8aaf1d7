/*
 * Adds a Delta property that is true only when enabled and badgeEnabled are both true.
 */
package app.toggles.savedsearches

val SavedSearchesToggle.Delta.isEnabledWithBadge: Boolean
  get() = enabled && badgeEnabled
