package app.filters

data class FlagFilter(val uri: String, val queryString: String) :
    LabelledItem(uri) {
    /**
     * The label is the uri itself; queryString plays no part.
     */
    override fun getLabel(): String {
        return uri
    }
}
