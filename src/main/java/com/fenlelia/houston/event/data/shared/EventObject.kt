package com.fenlelia.houston.event.data.shared

import com.google.gson.annotations.SerializedName

/**
 * The "object" of a tracker event, with its schema type in "@type".
 */
abstract class EventObject(@SerializedName("@type") val type: String)
