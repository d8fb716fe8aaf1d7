package app.toggles.config

import app.toggles.filters.CategorySelectionToggle
import app.toggles.filters.SecondLevelConfig
import feature.toggles.currentValue

/**
 * The categories whose picker shows a second level (keywords and filters), as the remote toggle
 * sets them now.
 */
fun CategorySelectionToggle.getSecondLevelConfigs(): List<SecondLevelConfig> = currentValue()
