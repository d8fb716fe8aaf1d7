package it.subito.categoryselection.impl

import app.search.KeywordsAndFilterInput

/**
 * Fetch keywords and filters configured for selected category id.
 *
 * The screens of the view state are updated with a filters picker holding the fetched items
 * */
internal suspend fun CategorySelectionViewModel.loadKeywordsAndFilters(
    categoryId: String,
    categoryName: String
) {
    // If this call throws, the screens stay unchanged and no event is tracked.
    val categorySpecificFilters = keywordsAndFilterUseCase.process(
        KeywordsAndFilterInput(categoryId)
    )

    // Only the first FiltersPicker is replaced. The new one is appended last, so it sits after any
    // CategoryPicker already on screen.
    val categoryPickers = viewState.screens.toMutableList()
    // remove previous filters menu
    val toBeRemoved =
        categoryPickers.firstOrNull { it is PickerState.FiltersPicker }
    if (toBeRemoved != null) {
        categoryPickers.remove(toBeRemoved)
    }

    // add filters menu
    categoryPickers.add(
        PickerState.FiltersPicker(
            categoryId = categoryId,
            categoryName = categoryName,
            items = categorySpecificFilters
        )
    )
    setViewState(viewState.copy(screens = categoryPickers))

    // The selected categoryId is reported as the categoryId.
    tracker.track(
        ViewCategoryFiltersEvent(
            vertical = viewState.vertical,
            categoryId = categoryId,
            categoryName = categoryName
        )
    )
}
