/*
 * Image size rules whose values become the rule name in CDN image URLs.
 */
package app.adimage

internal enum class ImageFormat(val value: String) {
    FORMAT_SMALL_CELL("card-mobile-small"),
    FORMAT_BIG_CELL("card-mobile-large"),
    FORMAT_GALLERY_PREVIEW("gallery-mobile"),
    FORMAT_FULLSCREEN("fullscreen");

    companion object
}
