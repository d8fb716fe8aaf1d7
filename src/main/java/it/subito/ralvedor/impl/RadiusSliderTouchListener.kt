/*
 * Reports the radius only when the user lifts the finger, converting the slider value to meters
 * through the selector view; nothing is sent without a listener.
 */
package it.subito.ralvedor.impl

import com.google.android.material.slider.Slider

class RadiusSliderTouchListener(private val selectorView: RadiusSelectorView) :
    Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        selectorView.getRadiusSelectorListener()?.onRadiusChanged(
            selectorView,
            selectorView.toMeters(slider.value)
        )
    }
}
