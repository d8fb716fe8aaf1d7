package ads2

/** Prefixes [s1] with [s] when [s1] is one of [ss]; otherwise returns [s1] unchanged. */
private fun appendIfAllowed(s: String, s1: String, vararg ss: String): String =
    if (ss.contains(s1)) s + s1 else s1

fun resolveRelativeUri(category: Category2, relativeUri: String): String {
    var uri = relativeUri
    // Only exact matches change under AUTO, MOTO or SERVIZI, e.g. AUTO turns "/brand" into
    // "/car/brand". Anything else returns unchanged.
    when (category) {
        Category2.AUTO ->
            uri = appendIfAllowed("/car", uri, "/brand", "/model")
        Category2.MOTO ->
            uri = appendIfAllowed("/bike", uri, "/brand", "/model")
        Category2.SERVIZI ->
            uri = appendIfAllowed("/service", uri, "/type", "/name")
        else -> {}
    }
    return uri
}
