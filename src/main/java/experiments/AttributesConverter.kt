package experiments

/**
 * The attributes of an experiment notification as tracker values: a missing map is empty and
 * null values are left out.
 */
internal fun convert(attributes: Map<String, *>?): Map<String, Any> =
    attributes.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
