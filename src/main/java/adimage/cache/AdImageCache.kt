/*
 * Keeps AdInRemoteImage values in one process-wide map, created on first use and keyed by path;
 * putting the same path again replaces the earlier image.
 */
package adimage.cache

import it.subito.adin.api.AdInRemoteImage
import java.util.HashMap

object AdImageCache {

    private val cache by lazy { HashMap<String, AdInRemoteImage>() }

    fun putImage(
        path: String,
        adInRemoteImage: AdInRemoteImage
    ) {
        cache[path] = adInRemoteImage
    }

    fun clearImages() = cache.clear()

    fun getImage(id: String) : AdInRemoteImage? = cache[id]

    @JvmStatic
    fun removeImage(path: String) {
        cache.remove(path)
    }
}
