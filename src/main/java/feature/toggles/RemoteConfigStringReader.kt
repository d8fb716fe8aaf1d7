package feature.toggles

/** Reads a string toggle's value; default when the source holds none. */
interface RemoteConfigStringReader {
    fun getString(default: String, attributes: Map<String, Any>, key: ToggleKey): String
}
