package it.subito.search.impl

/**
 * A row of the town picker (written from TownsAutocompleteActivity's and its presenter's calls): a town, suggested or
 * recent ([SearchLocation]), or the typed text itself ([QueryItem]).
 */
sealed interface AutocompleteListItem
