package com.fenlelia.houston.event.shared

/**
 * The "@type" of the tracker events sent for experiments.
 */
object EventConstants {

    /** A user was bucketed into an experiment variation. */
    const val ACTIVATE_EVENT_TYPE = "Activate"

    /** A user reached a conversion goal of an experiment. */
    const val CONVERT_EVENT_TYPE = "Convert"

    /** The status of a user bucketed into a variation. */
    const val ASSIGNED_STATUS = "assigned"
}
