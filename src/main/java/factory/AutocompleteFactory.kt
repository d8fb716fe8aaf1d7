package factory

/** What the address search's activity is injected with and checks at its start, before it adds its fragment. */
class AutocompleteFactory
