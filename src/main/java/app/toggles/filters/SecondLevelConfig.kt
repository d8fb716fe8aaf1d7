package app.toggles.filters

/**
 * One entry of [CategorySelectionToggle]: the category's second level (keywords and a filter) in the picker.
 */
typealias SecondLevelConfig = SecondLevel
