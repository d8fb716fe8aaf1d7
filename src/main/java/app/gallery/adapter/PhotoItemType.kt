package app.gallery.adapter

/** The view types of the photo gallery's grid: the header at position 0, then one photo a cell. */
enum class PhotoItemType(val type: Int) {
    HEADER(0),
    PHOTO(1),
}
