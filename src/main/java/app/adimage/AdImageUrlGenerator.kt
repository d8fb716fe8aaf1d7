/*
 * Builds a CDN image URL whose size rule depends on the requested size compared with the device
 * screen.
 */
package app.adimage

import ads2.AdImage
import it.subito.device.impl.DeviceInfoImpl

internal class AdImageUrlGenerator(private val deviceInfo: DeviceInfoImpl) : ImageUrlGenerator {

    override fun format(width: Int, height: Int, adImage: AdImage): String {
        if (adImage.cdnBaseUrl.isBlank()) {
            return ""
        }
        val screenWidth = deviceInfo.getScreenWidth()
        val screenHeight = deviceInfo.getScreenHeight()
        val isLowRAM = deviceInfo.isLowRamDevice()

        // Branches are checked in order. With a 1080-wide screen, width 400 is small and 800 is
        // big. Width 1080 is a gallery preview if the height is at most 80% of the screen height,
        // otherwise fullscreen. Low-RAM devices always get small.
        val rule = when {
            width < screenWidth / 2 || isLowRAM -> ImageFormat.FORMAT_SMALL_CELL
            width >= screenWidth / 2 && width < screenWidth -> ImageFormat.FORMAT_BIG_CELL
            width == screenWidth && height <= screenHeight * 0.8 -> ImageFormat.FORMAT_GALLERY_PREVIEW
            else -> ImageFormat.FORMAT_FULLSCREEN
        }
        val density = deviceInfo.getDensity().value
        return "${adImage.cdnBaseUrl}?rule=${rule.value}-${density}-auto"
    }
}
