package ads.labels

object UrlPlaceholders
{
    /** Collects the names of the `{...}` placeholders in [url], without their braces. */
    fun extractPlaceholders(url: String): Set<String>
    {
        // The lazy match stops at the first closing brace, so "{a}/{b}" gives a and b, while "{}"
        // never matches.
        val regex = Regex("(\\{.+?\\})")
        return regex
            .findAll(url)
            .flatMap { it.groupValues }
            .map { it.replace("{", "").replace("}", "") }
            .toSet()
    }
}
