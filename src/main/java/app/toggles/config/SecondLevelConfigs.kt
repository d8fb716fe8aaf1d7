package app.toggles.config

import app.toggles.filters.CategorySelectionToggle
import app.toggles.filters.SecondLevelConfig

/**
 * The categories whose picker shows a second level (keywords and filters), as the remote toggle
 * sets them now.
 */
fun CategorySelectionToggle.getSecondLevelConfigs(): List<SecondLevelConfig> = evaluate()
