package it.subito.geoautocomplete.impl

import android.os.Parcelable

/**
 * A row of the location autocomplete list: the current position, Italy, a town found for the query,
 * a recent choice, or a tutorial / no-results / no-network placeholder.
 */
sealed class Suggestion : Parcelable
