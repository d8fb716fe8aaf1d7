package it.subito.categoryselection.impl

import it.subito.categoryselection.api.CategoriesConfig

/**
 * Fetch category entries using provided [CategoriesConfig]
 *
 * The screens of the view state are updated with a category picker holding the list of [CategorySelectionItem]
 * */
internal suspend fun CategorySelectionViewModel.loadCategories(config: CategoriesConfig) {

    val categories = categorySelectionUseCase(config)

    // This works on a copy of the screens. Only the first CategoryPicker is replaced, and the new
    // one is appended as the last screen.
    val categoryPickers = viewState.screens.toMutableList()
    // remove previous menu
    val toBeRemoved = categoryPickers.firstOrNull { it is PickerState.CategoryPicker }
    if (toBeRemoved != null) {
        categoryPickers.remove(toBeRemoved)
    }

    // add default category menu
    val defaultMenu = PickerState.CategoryPicker(items = categories)
    categoryPickers.add(defaultMenu)

    setViewState(viewState.copy(screens = categoryPickers))

    tracker.track(ViewCategoriesEvent(viewState.vertical))
}
