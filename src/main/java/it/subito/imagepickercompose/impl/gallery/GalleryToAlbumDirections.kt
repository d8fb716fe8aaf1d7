/*
 * Navigation action that carries an optional array of images from the gallery to the album
 * destination, packing it into the arguments bundle under the key "private".
 */
package it.subito.imagepickercompose.impl.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import it.subito.imagepickercompose.impl.gallery.model.Image

public class GalleryToAlbumDirections(
  public val private: Array<Image>? = null
) : NavDirections {
  override public val actionId: Int = 2131361871

  override public val arguments: Bundle
    get() {
      // A new Bundle is built on every read of the property, so callers never share one.
      val result = Bundle()
      result.putParcelableArray("private", this.private)
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GalleryToAlbumDirections) {
      return false
    } else if (private != other.private) {
      return false
    }
    return true
  }

  override public fun hashCode(): Int {
    return private.contentHashCode()
  }

  override public fun toString(): String = "ActionFragmentGalleryToFragmentAlbum(private=${private.contentToString()})"
}
