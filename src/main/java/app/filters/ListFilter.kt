package app.filters

data class ListFilter(
    val uri: String,
    val datasource: String,
    val queryString: String,
    val allowMultipleSelection: Boolean
) : LabelledItem(uri) {
    /**
     * Label is the uri; datasource and selection mode never affect it.
     */
    override fun getLabel(): String {
        return uri
    }
}
