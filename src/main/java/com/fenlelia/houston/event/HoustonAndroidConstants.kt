package com.fenlelia.houston.event

import com.fenlelia.houston.event.data.shared.Tracker

/**
 * Fixed values of the Android experiment tracker.
 */
object HoustonAndroidConstants {

    /** The tracker named in every experiment event sent from the app. */
    val androidTracker = Tracker(version = "1.0.0", type = "Android", name = "Houston Android SDK")
}
