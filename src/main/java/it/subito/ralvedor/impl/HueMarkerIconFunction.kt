/*
 * Produces a default map marker tinted with the brand colour by taking only that colour's hue from
 * the fragment's resources.
 */
package it.subito.ralvedor.impl

import androidx.core.graphics.ColorUtils
import cactus.tokens.toCactusColors
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class HueMarkerIconFunction(private val fragment: RalveDorFragment) : () -> BitmapDescriptor {

    override fun invoke(): BitmapDescriptor {
        val hsv = FloatArray(3)

        // The HSL hue equals the HSV hue, so the array named hsv still gives a valid hue here.
        ColorUtils.colorToHSL(fragment.resources.toCactusColors().brand, hsv)

        // Index 0 is the hue in degrees, 0 to 360, which is the range defaultMarker accepts.
        val hue = hsv[0]

        return BitmapDescriptorFactory.defaultMarker(hue)
    }
}
