package solranor.request

/**
 * As a data class, two requests with the same filePath are equal.
 */
data class AddImageRequest(val filePath: String) : AutocompleteModel()
