package com.fenlelia.trust.feedback.input.config

import android.graphics.drawable.Drawable

/**
 * Configuration for a rating button.
 */
data class RatingButtonConfig(
    /**
     * Drawable used to display the rating.
     */
    val ratingDrawable: Drawable,
    /**
     * Optional subtitle of the rating button.
     */
    val subtitle: String? = null,
)
