/*
 * Plain value describing the tracker, passed unchanged into every EventInput.
 */
package com.fenlelia.houston.event.data.shared

data class Tracker(
                   val version: String,
                   val type: String,
                   val name: String
)
