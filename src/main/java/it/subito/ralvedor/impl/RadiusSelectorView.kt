/*
 * Compound view that maps a slider over seven fixed positions to radius steps from 500 m to 10 km
 * and shows the formatted radius whenever the slider value changes. Thumb touches go to a
 * RadiusSliderTouchListener built with this view. getFormattedDistanceUseCase must be assigned
 * before the slider value first changes, including through setRadiusMeters, because the change
 * listener reads it and an unassigned lateinit throws.
 */
package it.subito.ralvedor.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import radius.RadiusSelectorBinding
import binding.bind

class RadiusSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RadiusSelectorBinding =
        RadiusSelectorBinding.bind(LayoutInflater.from(context), this)

    private var radiusSelectorListener: RadiusSelectorListener? = null

    // Slider positions and the radius in meters they stand for
    private val distanceSteps: List<Pair<Float, Int>> = listOf(
        0f to 500,
        1f to 1000,
        2f to 1500,
        3f to 2000,
        4f to 3000,
        5f to 5000,
        6f to 10000,
    )

    lateinit var getFormattedDistanceUseCase: RadiusFormatter

    init {
        bind(this)
        binding.root.isClickable = true

        binding.slider.addOnChangeListener { _, value, _ ->
            val meters = valueToMeters(value)
            binding.label.text = getFormattedDistanceUseCase.formatRadius(meters)
        }
        binding.slider.addOnSliderTouchListener(RadiusSliderTouchListener(this))
    }

    fun setRadiusMeters(radiusMeters: Int) {
        // Only exact step values match: 2500 has no step, so the slider falls back to position 0f,
        // which stands for 500 m.
        binding.slider.value = distanceSteps.firstOrNull { it.second == radiusMeters }?.first ?: 0f
    }

    fun setRadiusSelectorListener(radiusSelectorListener: RadiusSelectorListener) {
        this.radiusSelectorListener = radiusSelectorListener
    }

    /**
     * Null until setRadiusSelectorListener has been called.
     */
    internal fun getRadiusSelectorListener() = radiusSelectorListener

    private fun valueToMeters(value: Float): Int {
        // A slider value that is not exactly one of the step positions maps to 0 meters.
        return distanceSteps.firstOrNull { it.first == value }?.second ?: 0
    }

    internal fun toMeters(value: Float) = valueToMeters(value)

    /** Told the radius in meters when the thumb is released (RadiusSliderTouchListener). */
    fun interface RadiusSelectorListener {
        fun onRadiusChanged(view: RadiusSelectorView, radiusMeters: Int)
    }
}
