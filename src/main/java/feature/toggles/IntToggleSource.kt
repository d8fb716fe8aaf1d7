package feature.toggles

/** Reads an int toggle's value; default when the source holds none. */
interface IntToggleSource {
    fun getInt(key: ToggleKey, default: Int, attributes: Map<String, Any>): Int
}
