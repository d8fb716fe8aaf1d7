package com.fenlelia.messaging.core.location.data.usecase

import android.content.Intent
import androidx.core.content.IntentCompat
import com.fenlelia.messaging.core.location.ui.LOCATION_DATA_KEY
import com.fenlelia.messaging.core.location.ui.model.Location

/**
 * Reads the location that LocationActivity returns in its result intent.
 */
open class LocationExtractor {
    open fun execute(intent: Intent?): Location? =
        intent?.let { IntentCompat.getParcelableExtra(it, LOCATION_DATA_KEY, Location::class.java) }
}
