package feature.toggles

/** Reads a boolean toggle's value; default when the source holds none. */
interface BooleanRemoteToggleProvider {
    fun getBoolean(attributes: Map<String, Any>, key: ToggleKey, default: Boolean): Boolean
}
