/*
 * Extension functions on AdSearch: one builds a display label from the rendered location and the
 * category name, and the other adds the field hashes into one Int.
 */
package badge.counter

import ads2.Category2
import app.category2.CategoryNames
import search3.AdSearch
import search3.LocationFormatter

fun AdSearch.formattedLocationAndCategory(getFormattedLocationUseCase: LocationFormatter): String {
    val formattedLocation = getFormattedLocationUseCase.render(location)
    val defaultCategoryId = Category2.TUTTE_LE_CATEGORIE.id
    // With no first category, the all-categories id is looked up instead.
    val categoryStringResource = firstCategory ?: defaultCategoryId
    val categoryName = CategoryNames.getCategoryName(categoryStringResource)
    // Example: "Milano" and "Auto" give "Milano - Auto", while a blank name gives just "Milano".
    return when {
        formattedLocation.isBlank() && categoryName.isNullOrBlank() -> ""
        categoryName.isNullOrBlank() -> formattedLocation
        formattedLocation.isEmpty() -> categoryName
        else -> "$formattedLocation - $categoryName"
    }
}

// Plain sum of the field hashes.
fun AdSearch.contentHash(): Int {
    // A null keyword or userId adds 0, and Int overflow wraps around.
    var result = adType.hashCode()
    result += categories.hashCode()
    result += isTitleSearch.hashCode()
    result += keyword?.hashCode() ?: 0
    result += location.hashCode()
    result += searchFilters.hashCode()
    result += userId?.hashCode() ?: 0
    return result
}
