package app.vertical2

/**
 * The settings of the location autocomplete screen, handed to its presenter; it holds none yet.
 */
class GeoAutocompleteConfig
