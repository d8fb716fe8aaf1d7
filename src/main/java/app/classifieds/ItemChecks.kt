/*
 * A search counts as a widget item only when its location is a RadiusDistanceLocation.
 */
package app.classifieds

import search3.AdSearch
import search3.RadiusDistanceLocation

val AdSearch.isWidgetItem: Boolean get() = location is RadiusDistanceLocation
