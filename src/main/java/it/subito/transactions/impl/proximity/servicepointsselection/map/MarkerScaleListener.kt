/*
 * Animates a marker's size. On each animator update it resizes the unchanged base bitmap by the
 * animated factor and sets the result as the marker's icon.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

class MarkerScaleListener(
    val bitmap: Bitmap,
    val marker: Marker
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated value must be a Float, as ValueAnimator.ofFloat produces. Scaling always starts
     * from the base bitmap, so steps don't compound: a factor of 1.5 turns 81 x 110 into 121 x
     * 165, with sizes truncated.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as Float).let { value ->
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * value).toInt(),
                (bitmap.height * value).toInt(),
                false
            ).also {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(it))
            }
        }
    }
}
